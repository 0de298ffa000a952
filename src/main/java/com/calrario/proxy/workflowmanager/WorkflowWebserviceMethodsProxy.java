/*
 * Proxy handler that swallows the first target exception to allow one retry, and reports a call
 * whose attempts both threw as WorkflowWebserviceMethodsException.
 */
package com.calrario.proxy.workflowmanager;

import com.calrario.proxy.AbstractProxy;
import com.calrario.webservices.mediators.workflowmanager.WorkflowWebserviceMethodsException;

import java.lang.reflect.InvocationTargetException;

public class WorkflowWebserviceMethodsProxy extends AbstractProxy {

    private static final String OPERATION_FAILED = "Operation failed";
    
	@Override
	protected boolean checkResult(Object result) {
        return true;
	}

	/**
	 * Returning normally drops the exception and lets the base class retry.
	 */
	@Override
	protected void checkTargetException(InvocationTargetException e) throws Throwable {
    	
	}
	
	@Override
	protected void failedAction(Object result, InvocationTargetException exception) throws Throwable {
	    
	    if (result instanceof String) {
	        throw new WorkflowWebserviceMethodsException(OPERATION_FAILED, (String) result);
	    } else {
	        throw new WorkflowWebserviceMethodsException(OPERATION_FAILED);
	    }
	    
	}
}

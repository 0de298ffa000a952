/*
 * Proxy handler that rethrows TerminologyWebserviceException from the target immediately and
 * retries once after any other target exception.
 */
package com.calrario.proxy.terminology;

import com.calrario.common.XTMLogger;
import com.calrario.proxy.AbstractProxy;
import com.calrario.webservice.exceptions.TerminologyWebserviceException;

import java.lang.reflect.InvocationTargetException;

public class TermmanagerWsMethodsProxy extends AbstractProxy {

    private static XTMLogger logger = new XTMLogger(TermmanagerWsMethodsProxy.class);
    

	@Override
	protected boolean checkResult(Object result) {
        return true;
	}

	@Override
	protected void checkTargetException(InvocationTargetException e) throws Throwable {
	    if (e.getTargetException() instanceof TerminologyWebserviceException) {
	        throw e.getTargetException();
	    }
	}
	
	@Override
	protected void failedAction(Object result, InvocationTargetException exception) throws Throwable {
	    // Reached only when both attempts threw non-terminology exceptions; the second one is
	    // rethrown unwrapped, and if the retry succeeded the caller never sees the first.
	    if (exception != null && exception.getTargetException() != null) {
            throw exception.getTargetException();
	    }
	}
}

package com.calrario.proxy.xchange;

import com.calrario.common.XTMLogger;
import com.calrario.proxy.AbstractProxy;

import java.lang.reflect.InvocationTargetException;

/**
 * Proxy handler that accepts every result and rethrows any target exception at once, so calls
 * never retry and failedAction is never reached.
 */
public class XCProjectWebServiceMethodsProxy extends AbstractProxy {

    private static XTMLogger logger = new XTMLogger(XCProjectWebServiceMethodsProxy.class);
    

	@Override
	protected boolean checkResult(Object result) {
        return true;
	}

	@Override
	protected void checkTargetException(InvocationTargetException e) throws Throwable {
		// Unwrapping gives the caller the target's own exception instead of the reflective
		// wrapper.
		throw e.getTargetException();
	}
	
	@Override
	protected void failedAction(Object result, InvocationTargetException exception) throws Throwable {
		
	}
}

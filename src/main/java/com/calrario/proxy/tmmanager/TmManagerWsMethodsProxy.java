/*
 * Proxy handler that reacts to ManagerLoginException from the target by logging in again through
 * the wrapped object and letting the base class retry the call once. Any other target exception is
 * rethrown unwrapped.
 */
package com.calrario.proxy.tmmanager;

import com.calrario.common.XTMLogger;
import com.calrario.proxy.AbstractProxy;
import com.calrario.webservice.tm.manager.ManagerLoginException;
import com.calrario.webservices.mediators.tmmanager.ITmManagerWebserviceMethods;

import java.lang.reflect.InvocationTargetException;

public class TmManagerWsMethodsProxy extends AbstractProxy {

    private static XTMLogger logger = new XTMLogger(TmManagerWsMethodsProxy.class);
    

	@Override
	protected boolean checkResult(Object result) {
        return true;
	}

	@Override
	protected void checkTargetException(InvocationTargetException e) throws Throwable {
        if (e.getTargetException() instanceof ManagerLoginException) {
            logger.info("Try to reconnect user to TmManager webservice");
            // The wrapped object must implement ITmManagerWebserviceMethods, otherwise this cast
            // throws ClassCastException.
            ITmManagerWebserviceMethods ws = (ITmManagerWebserviceMethods) object;
            if (!ws.loginToWebservice()) {
                // A failed re-login ends the call here without a second attempt.
                throw new ManagerLoginException("TmManagerWebserviceMethods user was not authenticated.");
            }
        } else {
            throw e.getTargetException();
        }
	}
	
	@Override
	protected void failedAction(Object result, InvocationTargetException exception) throws Throwable {
		
	}
}

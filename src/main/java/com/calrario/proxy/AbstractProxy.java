/*
 * Wraps a target object in a dynamic proxy whose handler runs each call up to twice. Subclasses
 * decide whether a result counts as success, how a thrown target exception is handled, and what
 * happens when no attempt succeeds. newInstance creates the handler reflectively, so each subclass
 * needs an accessible no-argument constructor.
 */
package com.calrario.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class AbstractProxy implements InvocationHandler {

    protected Object object;

    public static Object newInstance(Object obj, Class<?> clazz) throws InstantiationException, IllegalAccessException {
        AbstractProxy handler = (AbstractProxy) clazz.newInstance(); //you create your proxy class
        handler.setObj(obj); //and set a real object implementation to the proxy
        // The proxy implements only the interfaces declared directly on obj's class, not those
        // inherited from superclasses.
        return Proxy.newProxyInstance(obj.getClass().getClassLoader(), obj.getClass().getInterfaces(), handler);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        InvocationTargetException exception = null;
        boolean success = false;
        // At most two attempts; if both fail, failedAction receives the last result and the last
        // exception.
        for (int k = 0; k < 2 && !success; k++) {
            try {
                result = method.invoke(object, args);
                success = checkResult(result);
            } catch (InvocationTargetException e) {
                exception = e;
                // Anything thrown here propagates straight to the caller, while returning normally
                // allows the retry.
                checkTargetException(e);
                success = false;
            } catch (Exception e) {
                // Other reflective failures, such as illegal access or bad arguments, abort
                // without a retry.
                throw new RuntimeException("unexpected invocation exception: " + e.getMessage());
            }
        }
        if (!success) {
        	failedAction(result, exception);
        }
        // If failedAction returns normally, the last result is returned, possibly null.
        return result;
    }

    protected abstract boolean checkResult(Object result);
    
    protected abstract void checkTargetException(InvocationTargetException e) throws Throwable;
    
    protected abstract void failedAction(Object result, InvocationTargetException exception) throws Throwable;
    
    
    public void setObj(Object obj) {
        this.object = obj;
    }

}

package com.calrario.xtmcommon.services;

import java.lang.reflect.Type;

/**
 * Stores an object with the request authorizer and reads it back by its request id.
 */
public interface IReqAuthorizerSimpleManager {

	/**
	 * Returns the request id under which the object can be read back.
	 */
	String store(Object object);

	<X> X getRequestAttributesObject(String requestId, Type typeOfX);

	Object getRequestAttributesObject(String requestId, Class<?> fullJsonClass);
}

package com.calrario.common.cfg;

/**
 * One part of the registry: values read by keys relative to the context path.
 */
public interface IRegistryContext {

	String getContextPath();

	/**
	 * A key without a value throws NotFoundException rather than giving null.
	 */
	String getString(String key) throws NotFoundException;

	boolean getBoolean(String key) throws NotFoundException;

}

package com.calrario.common.process;

/**
 * A processing step that can be run on demand, such as a script run when an action takes too long.
 */
public interface IProcessor {

	/**
	 * A failed step is reported by throwing ProcessorException.
	 */
	void process() throws ProcessorException;

}

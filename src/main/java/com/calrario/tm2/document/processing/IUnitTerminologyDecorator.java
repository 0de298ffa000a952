package com.calrario.tm2.document.processing;

import com.calrario.common.resources.RestoreResourceException;
import com.calrario.xtmterm.to.TermDecorationTO;

/**
 * Decorates the text of document units with the terms they contain, for one language pair at a time.
 */
public interface IUnitTerminologyDecorator {

	/**
	 * Call before decorate; sets the language pair that decorate looks terms up for.
	 */
	void initialize(String sourceLanguage, String targetLanguage);

	TermDecorationTO decorate(String text) throws TerminologyDecoratorException;

	void suspend();

	/**
	 * Undoes suspend; throws when that cannot be done.
	 */
	void restore() throws RestoreResourceException;

	void close();
}

package com.calrario.webapps.utils.decorators;

/**
 * Object that is capable of decorating a text and returning its decorated form.
 */
public interface ITextDecorator {

	/**
	 * Decorates a text and return a decorated form
	 * @param text the text to decorate.
	 * @return the text in decorated form.
	 */
	String decorate(String text);
}

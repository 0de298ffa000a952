package com.calrario.webappcommon.utilities.browsers;

/**
 * Default browser detector base class.
 * 
 * 
 */
public abstract class DefaultBrowserDetector implements IBrowserDetector {


	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNameMatcherGroup() {
		// Default capture order: name in group 1 and version in group 2; detectors whose pattern
		// captures them the other way round override both methods.
		return 1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getVersionMatcherGroup() {
		return 2;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getBrowserDependedSeparator() {
		// zero-width space HTML entity
		String separator = "&#8203;";
		// Returned as literal HTML entity text, so it only shows as a zero-width space where it is
		// written into HTML unescaped.
		return separator;
	}

}

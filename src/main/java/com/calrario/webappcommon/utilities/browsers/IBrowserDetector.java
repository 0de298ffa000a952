package com.calrario.webappcommon.utilities.browsers;

import java.util.regex.Pattern;

/**
 * Browser detector interface - all custom detectors must implement.
 * 
 * 
 */
public interface IBrowserDetector {

	/**
	 * Setup browser TO in compliance with internal implementation rules.
	 * 
	 * @param toSetup TO to setup
	 */
	void setupBrowserTO(DetectedBrowserTO toSetup);

	/**
	 * Getter for pattern.
	 * 
	 * @return the pattern to get
	 */
	Pattern getPattern();

	/**
	 * Getter for name matcher group.
	 * 
	 * @return the name matcher group
	 */
	int getNameMatcherGroup();

	/**
	 * Getter for version matcher group.
	 * 
	 * @return the version matcher group
	 */
	int getVersionMatcherGroup();

	/**
	 * Getter for browser depended separator.
	 * 
	 * @return the browser depended separator to get
	 */
	String getBrowserDependedSeparator();

	/**
	 * Getter for simple browser id.
	 * 
	 * @return the simple browser id to get
	 */
	public String getSimpleBrowserId();

}

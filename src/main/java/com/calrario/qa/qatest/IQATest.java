package com.calrario.qa.qatest;

import com.calrario.qa.WarningTypes;

/**
 * The set of QA tests chosen for a project.
 */
public interface IQATest {

	/**
	 * Qa runs every test when it is given no IQATest at all.
	 */
	boolean isActive(WarningTypes type);
}

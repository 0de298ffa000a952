/*
 * Task-name constants: translate is the bare prefix, and the two review tasks append a digit,
 * giving review1 and review2.
 */
package com.calrario.webservices.mediators.statistics;

public class StatisticsCommon {
	public static final String TASK_TRANSLATE_PREFIX = "translate";
	public static final String TASK_TRANSLATE = TASK_TRANSLATE_PREFIX;
	public static final String TASK_REVIEW_PREFIX = "review";
	public static final String TASK_REVIEW1 = TASK_REVIEW_PREFIX + "1";
	public static final String TASK_REVIEW2 = TASK_REVIEW_PREFIX + "2";

}

/*
 * Shared workflow task name constants built from prefixes, so TASK_TRANSLATE is "translate" and
 * TASK_REVIEW2 is "review2".
 */
package com.calrario.webservices.mediators.workflowmanager;

public class WorkflowCommon {
	public final static String TASK_TRANSLATE_PREFIX = "translate";

	public final static String TASK_TRANSLATE = TASK_TRANSLATE_PREFIX;

	public final static String TASK_REVIEW_PREFIX = "review";

	public final static String TASK_REVIEW1 = TASK_REVIEW_PREFIX + "1";

	public final static String TASK_REVIEW2 = TASK_REVIEW_PREFIX + "2";

	public static final String WORKFLOW_STEPS_GROUP = "WORKFLOW_STEPS";
}

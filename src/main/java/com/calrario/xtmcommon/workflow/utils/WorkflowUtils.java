package com.calrario.xtmcommon.workflow.utils;

/**
 * Splits workflow step names such as "review2" into the base name and the number.
 */
public class WorkflowUtils {

	/**
	 * "review2" gives "review". A name made only of digits gives "", and a null name throws.
	 */
	public static String getStepRealName(String stepName) {
		return stepName.substring(0, numberStart(stepName));
	}

	/**
	 * The trailing digits of the name, or null when it has none.
	 */
	public static String getStepNumber(String stepName) {
		int start = numberStart(stepName);
		return start < stepName.length() ? stepName.substring(start) : null;
	}

	/**
	 * Returns the index of the first trailing digit, or the length when there is none. For
	 * example, "review12" gives 6. Character.isDigit also accepts non-ASCII digits.
	 */
	private static int numberStart(String stepName) {
		int start = stepName.length();
		while (start > 0 && Character.isDigit(stepName.charAt(start - 1))) {
			start--;
		}
		return start;
	}
}

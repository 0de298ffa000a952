package com.calrario.workflowmanager.ws.dto.api.utils;

import com.calrario.workflowmanager.ws.dto.WorkflowPermission;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;

/**
 * Start permission rules of workflows.
 */
public class WorkflowPermissionUtils {

	/**
	 * Throws NullPointerException for a null instance.
	 */
	public static boolean hasPermissionToStart(WorkflowInstanceAPI instance) {
		return hasPermissionToStart(instance.getMinPermission(), instance.getCurrentPermission());
	}

	/**
	 * True when no permission is required, or the current one covers the required one (PERM_1_2
	 * covers both).
	 */
	public static boolean hasPermissionToStart(WorkflowPermission minPermission, WorkflowPermission currentPermission) {
		// Enum constants compared by identity; a null current permission passes only when no
		// permission is required.
		return minPermission == null || minPermission == currentPermission || currentPermission == WorkflowPermission.PERM_1_2;
	}
}

/*
 * Maps editor roles onto workflow role types, and from the type derives either a lower-cased step
 * name or a step reference looked up through a searcher.
 */
package com.calrario.webapps.preparators.editorworkflow;

import com.calrario.webapps.preparators.editor.EditorRoleManager;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceAPISearcher;
import com.calrario.xtmcommon.workflow.WorkflowRoleType;

public class EditorWorkflowUtils {

	/**
	 * The role must be one of the five mapped ones, because toString is called on the mapped type
	 * and an unmapped role yields null.
	 */
	public static String convertEditorRoleToStepName(EditorRoleManager.EditorRole editorRole) {

		String stepname = convertEditorRoleToWorkflowRoleType(editorRole).toString().toLowerCase();

		return stepname;
	}

	public static WorkflowStepReferenceAPI convertEditorRoleToStepReference(EditorRoleManager.EditorRole editorRole, WorkflowStepReferenceAPISearcher workflowStepsReferencesSearcher) {

		WorkflowStepReferenceAPI stepReference = null;

		WorkflowRoleType roleType = convertEditorRoleToWorkflowRoleType(editorRole);

		stepReference = workflowStepsReferencesSearcher.findByRolyType(roleType);

		return stepReference;
	}

	/**
	 * TRANSLATOR, PRETRANSLATOR and EDITOR share TRANSLATE. Any other role returns null, and a
	 * null role throws NullPointerException at the switch.
	 */
	public static WorkflowRoleType convertEditorRoleToWorkflowRoleType(EditorRoleManager.EditorRole editorRole) {
		WorkflowRoleType type = null;

		switch (editorRole) {
		case TRANSLATOR:
		case PRETRANSLATOR:
		case EDITOR:
			type = WorkflowRoleType.TRANSLATE;
			break;
		case CORRECTOR:
			type = WorkflowRoleType.CORRECT;
			break;
		case REVIEWER:
			type = WorkflowRoleType.REVIEW;
			break;
		default:
			break;
		}

		return type;
	}

}

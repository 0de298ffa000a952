package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.tmapi.files.ProjectFileType;

import java.util.List;

/**
 * Settings of a step: the project file types its actors may generate.
 */
public class WorkflowStepSettings {

	private List<ProjectFileType> generatedFileTypes;

	public List<ProjectFileType> getGeneratedFileTypes() {
		return generatedFileTypes;
	}

	public void setGeneratedFileTypes(List<ProjectFileType> generatedFileTypes) {
		this.generatedFileTypes = generatedFileTypes;
	}

	/**
	 * False when no types are set, so a null list forbids every file type; the match uses the
	 * list's contains.
	 */
	public boolean allowGeneratingFile(ProjectFileType fileType) {
		return generatedFileTypes != null && generatedFileTypes.contains(fileType);
	}
}

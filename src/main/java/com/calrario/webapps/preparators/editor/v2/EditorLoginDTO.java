/*
 * Top-level v2 login data for the editor, as built by EditorLoginDTOConverter: shared general
 * data, a list of per-project data, the index of the current project and the origin of the
 * request.
 */
package com.calrario.webapps.preparators.editor.v2;

import java.util.List;

public class EditorLoginDTO {

	private GeneralData generalData;
	private List<ProjectGeneralData> projectsData;
	/**
	 * A boxed Integer, so it can be null, and EditorLoginDTOConverter never sets it.
	 */
	private Integer currentProject;

	private EditorRequestOrigin requestOrigin;

	public GeneralData getGeneralData() {
		return generalData;
	}

	public void setGeneralData(GeneralData generalData) {
		this.generalData = generalData;
	}

	public List<ProjectGeneralData> getProjectsData() {
		return projectsData;
	}

	public void setProjectsData(List<ProjectGeneralData> projectsData) {
		this.projectsData = projectsData;
	}

	public Integer getCurrentProject() {
		return currentProject;
	}

	public void setCurrentProject(Integer currentProject) {
		this.currentProject = currentProject;
	}

	public EditorRequestOrigin getRequestOrigin() {
		return requestOrigin;
	}

	public void setRequestOrigin(EditorRequestOrigin requestOrigin) {
		this.requestOrigin = requestOrigin;
	}

	@Override
	public String toString() {
		return "EditorLoginDTO [generalData=" + generalData + ", projectsData=" + projectsData + ", currentProject="
				+ currentProject + ", requestOrigin=" + requestOrigin + "]";
	}

}

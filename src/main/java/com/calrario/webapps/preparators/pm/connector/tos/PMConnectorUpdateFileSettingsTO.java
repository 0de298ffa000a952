/*
 * Holds four file-settings groups, PM and portal each for translation and material files, with a
 * change flag per group that marks the group as changed. The no-argument set...Settings methods
 * raise a flag without touching any settings, and the two PM setters raise their flag when given a
 * non-null value. The portal setters store their value without touching the flags. No setter
 * clears a flag on its own; only the explicit setChange... methods can set one back to false.
 */
package com.calrario.webapps.preparators.pm.connector.tos;

import com.calrario.webapps.preparators.pm.connector.tos.subtos.FileSettings;

public class PMConnectorUpdateFileSettingsTO extends PMConnectorBaseTO {

	private FileSettings pmTranslationFiles;

	private FileSettings pmMaterialFiles;

	private FileSettings portalTranslationFiles;
	
	private FileSettings portalMaterialFiles;
	
	private boolean changePmTranslationFiles;
	
	private boolean changePmMaterialFiles;
	
	private boolean changePortalTranslationFiles;
	
	/**
	 * Its name spells Materials, so its accessors are isChangePortalMaterialsFiles and
	 * setChangePortalMaterialsFiles, unlike the other three flags.
	 */
	private boolean changePortalMaterialsFiles;

	/**
	 * Marks PM translation settings as changed without supplying new settings; the stored
	 * FileSettings is left as it is.
	 */
	public void setPmTranslationFilesSettings() {
		changePmTranslationFiles = true;
	}

	public void setPmMaterialFilesSettings() {
		changePmMaterialFiles = true;
	}

	public void setPortalTranslationFilesSettings() {
		changePortalTranslationFiles = true;
	}
	
	public void setPortalMaterialFilesSettings() {
		changePortalMaterialsFiles = true;
	}

	public FileSettings getPmTranslationFiles() {
		return pmTranslationFiles;
	}

	public void setPmTranslationFiles(FileSettings pmTranslationFiles) {
		// A null argument still replaces the stored value but leaves the flag as it was, so a flag
		// raised earlier stays true.
		if(pmTranslationFiles!=null) {
			changePmTranslationFiles = true;
		}
		this.pmTranslationFiles = pmTranslationFiles;
	}

	public FileSettings getPmMaterialFiles() {
		return pmMaterialFiles;
	}

	public void setPmMaterialFiles(FileSettings pmMaterialFiles) {
		if(pmMaterialFiles!=null) {
			changePmMaterialFiles = true;
		}
		this.pmMaterialFiles = pmMaterialFiles;
	}

	public FileSettings getPortalTranslationFiles() {
		return portalTranslationFiles;
	}

	/**
	 * This setter leaves changePortalTranslationFiles alone; that flag is raised only by
	 * setPortalTranslationFilesSettings or setChangePortalTranslationFiles.
	 */
	public void setPortalTranslationFiles(FileSettings portalTranslationFiles) {
		this.portalTranslationFiles = portalTranslationFiles;
	}
	
	public FileSettings getPortalMaterialFiles() {
		return portalMaterialFiles;
	}

	public void setPortalMaterialFiles(FileSettings portalMaterialFiles) {
		this.portalMaterialFiles = portalMaterialFiles;
	}

	public boolean isChangePmTranslationFiles() {
		return changePmTranslationFiles;
	}

	public void setChangePmTranslationFiles(boolean changePmTranslationFiles) {
		this.changePmTranslationFiles = changePmTranslationFiles;
	}

	public boolean isChangePmMaterialFiles() {
		return changePmMaterialFiles;
	}

	public void setChangePmMaterialFiles(boolean changePmMaterialFiles) {
		this.changePmMaterialFiles = changePmMaterialFiles;
	}

	public boolean isChangePortalTranslationFiles() {
		return changePortalTranslationFiles;
	}

	public void setChangePortalTranslationFiles(boolean changePortalTranslationFiles) {
		this.changePortalTranslationFiles = changePortalTranslationFiles;
	}
	
	public boolean isChangePortalMaterialsFiles() {
		return changePortalMaterialsFiles;
	}

	public void setChangePortalMaterialsFiles(boolean changePortalMaterialsFiles) {
		this.changePortalMaterialsFiles = changePortalMaterialsFiles;
	}
}

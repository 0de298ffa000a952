package com.calrario.webservices.mediators.tmmanager.objects;

/**
 * Edits of several units of one target language, as parallel arrays indexed like ids; the
 * "IsChanged" arrays hold "true" for the units whose target or state was edited.
 */
public class UpdateMemoryDTO {
	/**
	 * One language for every unit in the arrays.
	 */
	private String targetLanguage;
	/**
	 * Every array must be as long as ids; nothing here checks their lengths.
	 */
	private String[] ids;
	private String[] targets;
	/**
	 * Flags are strings, not booleans: "true" marks the unit at the same index in ids as edited.
	 */
	private String[] targetsIsChanged;
	private String[] states;
	private String[] statesIsChanged;

	public String getTargetLanguage() {
		return targetLanguage;
	}

	public void setTargetLanguage(String targetLanguage) {
		this.targetLanguage = targetLanguage;
	}

	public String[] getIds() {
		return ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public String[] getTargets() {
		return targets;
	}

	public void setTargets(String[] targets) {
		this.targets = targets;
	}

	public String[] getTargetsIsChanged() {
		return targetsIsChanged;
	}

	public void setTargetsIsChanged(String[] targetsIsChanged) {
		this.targetsIsChanged = targetsIsChanged;
	}

	public String[] getStates() {
		return states;
	}

	public void setStates(String[] states) {
		this.states = states;
	}

	public String[] getStatesIsChanged() {
		return statesIsChanged;
	}

	public void setStatesIsChanged(String[] statesIsChanged) {
		this.statesIsChanged = statesIsChanged;
	}
}

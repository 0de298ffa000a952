package com.calrario.webapps.preparators.editor.v2;

/**
 * Settings for a SmartMate machine translation call: the account's API key and the engine to use.
 */
public class SmartMateMachineTranslationSetting {

	/**
	 * Holds the account's API key as plain text. Keep it out of logs.
	 */
	private String apikey;
	private String engineId;

	public String getApikey() {
		return apikey;
	}

	public void setApikey(String apikey) {
		this.apikey = apikey;
	}

	public String getEngineId() {
		return engineId;
	}

	public void setEngineId(String engineId) {
		this.engineId = engineId;
	}
}

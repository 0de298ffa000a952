/*
 * Groups four provider-specific setting objects in one mutable bean, one field per provider, each
 * starting null until its setter is called. Nothing here checks which providers are configured, so
 * callers must test each getter for null themselves. toString reports all four fields, so it is
 * the quickest way to see which providers were filled in.
 */
package com.calrario.webappcommon.machinetranslation.to;

import com.calrario.webapps.preparators.editor.v2.BingMachineTranslationSetting;
import com.calrario.webapps.preparators.editor.v2.SafabaMachineTranslationSetting;
import com.calrario.webapps.preparators.editor.v2.SmartMateMachineTranslationSetting;
import com.calrario.webapps.preparators.editor.v2.TauyouMachineTranslationSetting;

public class MachineTranslationSettings {
	
	private TauyouMachineTranslationSetting tauyouSetting;
	/**
	 * The field name ends in "Settings" and its accessors mirror that spelling, unlike the
	 * singular tauyouSetting and bingSetting, so callers must use getSmartMateSettings and
	 * setSmartMateSettings.
	 */
	private SmartMateMachineTranslationSetting smartMateSettings;
	private BingMachineTranslationSetting bingSetting;
	private SafabaMachineTranslationSetting safabaSettings;
	

	public TauyouMachineTranslationSetting getTauyouSetting() {
		return tauyouSetting;
	}

	public void setTauyouSetting(TauyouMachineTranslationSetting tauyouSetting) {
		this.tauyouSetting = tauyouSetting;
	}

	public SmartMateMachineTranslationSetting getSmartMateSettings() {
		return smartMateSettings;
	}

	public void setSmartMateSettings(
			SmartMateMachineTranslationSetting smartMateSettings) {
		this.smartMateSettings = smartMateSettings;
	}

	public BingMachineTranslationSetting getBingSetting() {
		return bingSetting;
	}

	public void setBingSetting(BingMachineTranslationSetting bingSetting) {
		this.bingSetting = bingSetting;
	}

	/**
	 * Lists all four fields in declaration order, including safabaSettings whose accessors are
	 * declared below this method; any unset field prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MachineTranslationSettings [tauyouSetting=");
		builder.append(tauyouSetting);
		builder.append(", smartMateSettings=");
		builder.append(smartMateSettings);
		builder.append(", bingSetting=");
		builder.append(bingSetting);
		builder.append(", safabaSettings=");
		builder.append(safabaSettings);
		builder.append("]");
		return builder.toString();
	}

	public SafabaMachineTranslationSetting getSafabaSettings() {
		return safabaSettings;
	}

	public void setSafabaSettings(SafabaMachineTranslationSetting safabaSettings) {
		this.safabaSettings = safabaSettings;
	}
	
	
	
	
	
	
}

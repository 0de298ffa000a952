/*
 * Maps a MachineTranslationType to the matching IMachineTranslationConnector implementation. Each
 * constructor receives only its own part of the MachineTranslationSettings.
 */
package com.calrario.webappcommon.machinetranslation;

import com.calrario.tm2.document.MachineTranslationType;
import com.calrario.webappcommon.machinetranslation.to.MachineTranslationSettings;

public class MachineTranslationConnectorFactory {

	/**
	 * A new connector is built on every call and nothing is cached; the caller must pass settings
	 * whose part for the chosen type is filled in.
	 */
	public static IMachineTranslationConnector getMachineTranslationConnector(MachineTranslationType machineTranslationType
																			,MachineTranslationSettings machineTranslationSetting){
		IMachineTranslationConnector connector;
		// Under Java switch rules, a null type throws NullPointerException here, before any case
		// is tried.
		switch(machineTranslationType){
			case TAUYOU:
				connector = new TauyouMachineTranslationConnector(machineTranslationSetting.getTauyouSetting());
				break;
			case SMARTMATE:
				connector = new SmartMateMachineTranslationConnector(machineTranslationSetting.getSmartMateSettings());
				break;
			case BING:
				connector = new BingMachineTranslationConnector(machineTranslationSetting.getBingSetting());
				break;	
			case SAFABA:
				connector = new SafabaMachineTranslationConnector(machineTranslationSetting.getSafabaSettings());
				break;
			// Any enum constant without a case above ends here, so adding a type needs a new case.
			default:
				throw new IllegalArgumentException("Requested machine translation type is not known.");
		}
		return connector;
	}
	
	
}

package com.calrario.webapps.preparators.editor.configuration.shortcuts;

/**
 * One shortcut action read from an action element; ctrl, alt and shift default to false when their
 * attributes are absent.
 */
public class ShortcutItem {

	private String shortcutId;
	private boolean alt;
	private boolean ctrl;
	private boolean shift;
	
	/**
	 * keycode of the character for keys from 0 to 9 and from A to Z. 
	 * For some characters it is the ASCII code of additional non alphanumeric characters (numlock, etc). 
	 * For function keys it is the name of the button (F1, F2, PageUp, etc).
	 * F1, F2, F3, ... - general function keys
	 * Back, Tab, PageUp, PageDown, End, Home, Insert, Delete, nbStar, nbPlus, nbMinus, nbSlash - function as in IDE
	 */
	private String shortcutCode;
	
	/**
	 * true when shortcut code represent function key name, false, when it is for example 'ctrl-k'
	 */
	private boolean isFunctionKey;
	
	private String shortcutDescription;
	
	/**
	 * localized name for shortcut (without specifying browser) 
	 */
	private String localizedName;
	
	
	/**
	 * Id of the action; prepareDisplayShortcuts uses it as the message key in the SHORTCUTS group.
	 */
	public String getShortcutId() {
		return shortcutId;
	}

	public void setShortcutId(String shortcutId) {
		this.shortcutId = shortcutId;
	}

	public boolean getAlt() {
		return alt;
	}

	public void setAlt(boolean alt) {
		this.alt = alt;
	}

	public boolean getCtrl() {
		return ctrl;
	}

	public void setCtrl(boolean ctrl) {
		this.ctrl = ctrl;
	}

	public boolean getShift() {
		return shift;
	}

	public void setShift(boolean shift) {
		this.shift = shift;
	}

	public String getShortcutCode() {
		return shortcutCode;
	}

	public void setShortcutCode(String shortcutCode) {
		this.shortcutCode = shortcutCode;
	}

	public boolean getIsFunctionKey() {
		return isFunctionKey;
	}

	public void setIsFunctionKey(boolean isFunctionKey) {
		this.isFunctionKey = isFunctionKey;
	}

	public String getShortcutDescription() {
		return shortcutDescription;
	}

	public void setShortcutDescription(String shortcutDescription) {
		this.shortcutDescription = shortcutDescription;
	}

	public String getLocalizedName() {
		return localizedName;
	}

	public void setLocalizedName(String localizedName) {
		this.localizedName = localizedName;
	}
	
}

/*
 * Plain holder that pairs a browser id with that browser's list of shortcut items. Both fields are
 * set through the full constructor or through setters, and the list reference is stored as passed
 * rather than copied.
 */
package com.calrario.webapps.preparators.editor.configuration.shortcuts;

import java.util.List;

public class BrowserShortcutItems {

	private String browser;
	private List<ShortcutItem> shortcuts;
	
	
	public BrowserShortcutItems() {
		super();
	}
	
	public BrowserShortcutItems(String browser, List<ShortcutItem> shortcuts) {
		super();
		this.browser = browser;
		this.shortcuts = shortcuts;
	}
	
	/**
	 * 
	 * @return browser id element
	 */
	public String getBrowser() {
		return browser;
	}
	
	public void setBrowser(String browser) {
		this.browser = browser;
	}
	
	/**
	 * 
	 * @return container for shortcut items
	 */
	public List<ShortcutItem> getShortcuts() {
		return shortcuts;
	}
	
	public void setShortcuts(List<ShortcutItem> shortcuts) {
		this.shortcuts = shortcuts;
	}
	
}

/*
 * String and int constants for the shortcuts feature: shortcut group ids, the element and
 * attribute names of the shortcuts XML file, the reader's parser states, and the message group
 * used to look up shortcut names.
 */
package com.calrario.webapps.preparators.editor.configuration.shortcuts;

public class ShortcutsCommon {
	
	public static final String FF = "ff";
	public static final String IE = "ie";
	public static final String FF_MACINTOSH = "ff-macintosh";
	public static final String CHROME = "chrome";
	public static final String CHROME_MACINTOSH = "chrome-macintosh";
	public static final String SAFARI = "safari";
	public static final String ANDROID = "android";
	
	/**
	 * Lists the seven group ids; the order differs from the declarations above, with safari placed
	 * before chrome-macintosh.
	 */
	public static final String[] SUPPORTED_BROWSERS = {
		FF,
		IE,
		FF_MACINTOSH,
		CHROME,
		SAFARI,
		CHROME_MACINTOSH,
		ANDROID
		};
	
	
	/**
	 * Nesting levels for the reader, from outside the root element (0) to inside an action element
	 * (3); the reader starts at 0 because an int field defaults to zero.
	 */
	public static final int STATE_SHORTCUTS = 0;	
	public static final int STATE_BROWSER_SHORTCUTS = 1;	
	public static final int STATE_ACTION = 2;	
	public static final int STATE_INSIDE_ACTION = 3;	
	
//	nodes
	public static final String NODE_SHORTCUTS = "shortcuts";
	/**
	 * The group element names equal the group ids above, so the reader uses a group tag's name
	 * directly as the key of the shortcut map.
	 */
	public static final String NODE_ACTION = "action";
	public static final String NODE_FF = "ff";
	public static final String NODE_IE = "ie";
	public static final String NODE_CHROME = "chrome";
	public static final String NODE_FF_MACINTOSH = "ff-macintosh";
	public static final String NODE_SAFARI = "safari";
	public static final String NODE_CHROME_MACINTOSH = "chrome-macintosh";
	public static final String NODE_ANDROID = "android";
	
//	attributes
	public static final String ATTR_SHORTCUT_ID = "id";
	public static final String ATTR_ALT = "alt";
	public static final String ATTR_CTRL = "ctrl";
	public static final String ATTR_SHIFT = "shift";
	public static final String ATTR_KEYCODE = "keycode";
	public static final String ATTR_ISFUNCTIONKEY = "isFunctionKey";
	public static final String ATTR_DESCRIPTION = "description";
	public static final String ATTR_LOCALE_ID = "localeId";	
	public static final String ATTR_MACINTOSH_CHECKED = "macintoshChecked";	
	public static final String ATTR_META_KEY = "metaKey";
	
	public static final String SHORTCUTS_GROUP = "SHORTCUTS";
}

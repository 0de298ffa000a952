package com.calrario.webapps.preparators.editor.configuration.shortcuts;

import static com.calrario.webapps.preparators.editor.configuration.shortcuts.ShortcutsCommon.*;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.utilities.browsers.BrowserDetectorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * holds information about shortcuts for different browsers
 * 
 */
public class ShortcutsConfigurationDTO {
	
	/**
	 * Map of shortcuts, keyed by shortcut group id (ff, ie, ff-macintosh, chrome, chrome-macintosh, safari, android).
	 */
	private Map<String, List<ShortcutItem>> allShortcuts;
	
	 /**
	  * @see {@link #SHORTCUTS_GROUPS_MAPPING} field		
	  */
	private String currentBrowserRealId;
	
	/**
	 * Read from the ff-macintosh element's macintoshChecked attribute.
	 */
	private boolean macintoshChecked;
	/**
	 * Set only by init, true when the resolved group is ff-macintosh.
	 */
	private boolean isFFunderMacinthosh;
	
	/**
	 * mapping between shortcut group ids and the browser ids which use that group of shortcuts.
	 */
	private static final Map<String,Set<String>> SHORTCUTS_GROUPS_MAPPING;
	
	static {
		// A browser id should appear in only one set; the map's iteration order is unspecified, so
		// with duplicates init could pick either group.
		Map<String,Set<String>> tmp = new HashMap<>();
		
		tmp.put(FF, Sets.newHashSet(
				BrowserDetectorProvider.FIREFOX_DETECTOR.getSimpleBrowserId(),
				BrowserDetectorProvider.FIREFOX_LINUX_DETECTOR.getSimpleBrowserId(),
				BrowserDetectorProvider.FIREFOX_ANDROID_DETECTOR.getSimpleBrowserId()
				));
		
		tmp.put(FF_MACINTOSH, Sets.newHashSet(
				BrowserDetectorProvider.FIREFOX_MAC_DETECTOR.getSimpleBrowserId()
				));
		
		tmp.put(IE, Sets.newHashSet(BrowserDetectorProvider.IE_DETECTOR.getSimpleBrowserId()));
		tmp.put(CHROME, Sets.newHashSet(
				BrowserDetectorProvider.CHROME_DETECTOR.getSimpleBrowserId(),
				BrowserDetectorProvider.CHROME_LINUX_DETECTOR.getSimpleBrowserId(),
				BrowserDetectorProvider.CHROME_ANDROID_DETECTOR.getSimpleBrowserId()
				));
		tmp.put(CHROME_MACINTOSH, Sets.newHashSet(
				BrowserDetectorProvider.CHROME_MAC_DETECTOR.getSimpleBrowserId(),
				BrowserDetectorProvider.CHROME_IPAD_DETECTOR.getSimpleBrowserId()
				));
		tmp.put(SAFARI, Sets.newHashSet(
				BrowserDetectorProvider.SAFARI_DETECTOR.getSimpleBrowserId(),
				BrowserDetectorProvider.SAFARI_MAC_DETECTOR.getSimpleBrowserId(),
				BrowserDetectorProvider.SAFARI_IPAD_DETECTOR.getSimpleBrowserId()
				));
		tmp.put(ANDROID, Sets.newHashSet(
				BrowserDetectorProvider.NATIVE_ANDROID_DETECTOR.getSimpleBrowserId()
				));
		
		// Copied into an immutable map so the mapping cannot change after class loading; the inner
		// sets are still mutable.
		SHORTCUTS_GROUPS_MAPPING = ImmutableMap.copyOf(tmp);
	}
	

	/**
	 * Must run before the other methods: it resets allShortcuts to an empty map and resolves the
	 * group id. An unknown browser id leaves currentBrowserRealId unchanged, null on a fresh
	 * object.
	 */
	public void init(String currentBrowserId) {
		allShortcuts = new HashMap<>();
		
		for (Entry<String, ? extends Set<String>> group : SHORTCUTS_GROUPS_MAPPING.entrySet()) {
			if (group.getValue().contains(currentBrowserId)) {
				this.currentBrowserRealId = group.getKey();
				break;
			}
		}
		
		isFFunderMacinthosh = FF_MACINTOSH.equals(currentBrowserRealId);
	}
	
	/**
	 * Returns the live stored list, not a copy, so the localized names are written into the shared
	 * items. An unknown group or missing list gives a new empty list that is not stored.
	 */
	public List<ShortcutItem> prepareDisplayShortcuts(Messages locale) {
		List<ShortcutItem> shortcuts;

		if (null != currentBrowserRealId) {
			shortcuts = allShortcuts.get(currentBrowserRealId);
			if (shortcuts == null) {
				shortcuts = new ArrayList<>();
			}
		} else {
			shortcuts = new ArrayList<>();
		}

		for (ShortcutItem shortcutItem : shortcuts) {
			// Each call overwrites localizedName, so repeated calls with another locale switch the
			// names.
			String localizedName = locale.get(ShortcutsCommon.SHORTCUTS_GROUP, shortcutItem.getShortcutId());
			shortcutItem.setLocalizedName(localizedName);
		}
		return shortcuts;
	}

	/**
	 * When the current browser is Firefox on Macintosh, replaces the ff-macintosh shortcuts with a copy of the
	 * Firefox shortcuts. Then prepares the shortcuts for display.
	 * 
	 * @param locale
	 */
	public List<ShortcutItem> copyFirefoxShortcutsForMacintosh(Messages locale) {
		// Replaces the ff-macintosh list with a new list holding the same Firefox items, so later
		// edits to one item show in both groups. Throws NullPointerException if no ff list is
		// loaded.
		if (FF_MACINTOSH.equals(currentBrowserRealId)) {
			List<ShortcutItem> newMacShortcuts = Lists.newArrayList(allShortcuts.get(FF));
			allShortcuts.put(FF_MACINTOSH, newMacShortcuts);
		}
		return prepareDisplayShortcuts(locale);
	}

	/**
	 * Returns null when no group was resolved or the group has no list; unlike
	 * prepareDisplayShortcuts it does not substitute an empty list.
	 */
	public List<ShortcutItem> getShortcutsForCurrentBrowser() {
		return allShortcuts.get(currentBrowserRealId);
	}


	public Map<String, List<ShortcutItem>> getAllShortcuts() {
		return allShortcuts;
	}


	public void setAllShortcuts(Map<String, List<ShortcutItem>> allShortcuts) {
		this.allShortcuts = allShortcuts;
	}

	/**
	 * 
	 * @return id of the shortcut group used by the current browser, e.g. ff-macintosh for Firefox on Macintosh.
	 */
	public String getCurrentBrowserRealId() {
		return currentBrowserRealId;
	}

	public void setCurrentBrowserRealId(String currentBrowserRealId) {
		this.currentBrowserRealId = currentBrowserRealId;
	}

	/**
	 * 
	 * @return true if the Macintosh shortcuts option is checked
	 */
	public boolean isMacintoshChecked() {
		return macintoshChecked;
	}

	public void setMacintoshChecked(boolean macintoshChecked) {
		this.macintoshChecked = macintoshChecked;
	}


	/**
	 * 
	 * @return true if use FF browser on Macinthosh
	 */
	public boolean isFFunderMacinthosh() {
		return isFFunderMacinthosh;
	}
	

	public void setFFunderMacinthosh(boolean isFFunderMacinthosh) {
		this.isFFunderMacinthosh = isFFunderMacinthosh;
	}
}

package com.calrario.webappcommon.utilities.browsers;

import com.calrario.common.patterns.BrowserPatterns;

import java.util.regex.Pattern;

/**
 * Provides browser detectors corresponding to possible user agents
 * 
 * 
 */
public class BrowserDetectorProvider {

	/**
	 * IE browser.
	 */
	public static final IBrowserDetector IE_DETECTOR = new IEDetector();

	/**
	 * IE 11 browser.
	 */
	public static final IBrowserDetector IE11_DETECTOR = new IE11Detector();

	/**
	 * Safari browser.
	 */
	public static final IBrowserDetector SAFARI_DETECTOR = new SafariDetector();

	/**
	 * Firefox browser.
	 */
	public static final IBrowserDetector FIREFOX_DETECTOR = new FirefoxDetector();

	/**
	 * Opera browser.
	 */
	public static final IBrowserDetector OPERA_DETECTOR = new OperaDetector();

	/**
	 * Chrome browser.
	 */
	public static final IBrowserDetector CHROME_DETECTOR = new ChromeDetector();

	/**
	 * Firefox browser. (linux version)
	 */
	public static final IBrowserDetector FIREFOX_LINUX_DETECTOR = new FirefoxLinuxDetector();

	/**
	 * Opera browser. (linux version)
	 */
	public static final IBrowserDetector OPERA_LINUX_DETECTOR = new OperaLinuxDetector();

	/**
	 * Chrome browser. (linux version)
	 */
	public static final IBrowserDetector CHROME_LINUX_DETECTOR = new ChromeLinuxDetector();

	/**
	 * Safari browser. (mac version)
	 */
	public static final IBrowserDetector SAFARI_MAC_DETECTOR = new SafariMacDetector();

	/**
	 * Firefox browser. (mac version)
	 */
	public static final IBrowserDetector FIREFOX_MAC_DETECTOR = new FirefoxMacDetector();

	/**
	 * Opera browser. (mac version)
	 */
	public static final IBrowserDetector OPERA_MAC_DETECTOR = new OperaMacDetector();

	/**
	 * Chrome browser. (mac version)
	 */
	public static final IBrowserDetector CHROME_MAC_DETECTOR = new ChromeMacDetector();

	/**
	 * Safari browser for iPad.
	 */
	public static final IBrowserDetector SAFARI_IPAD_DETECTOR = new SafariIPadDetector();

	/**
	 * Chrome browser for iPad.
	 */
	public static final IBrowserDetector CHROME_IPAD_DETECTOR = new ChromeIPadDetector();

	/**
	 * Mercury browser for iPad. (marked as completely not supported).
	 */
	public static final IBrowserDetector MERCURY_IPAD_DETECTOR = new MercuryIPadDetector();

	/**
	 * Safari browser for iPhone.
	 */
	public static final IBrowserDetector SAFARI_IPHONE_DETECTOR = new SafariIPhoneDetector();

	/**
	 * Chrome browser for iPhone.
	 */
	public static final IBrowserDetector CHROME_IPHONE_DETECTOR = new ChromeIPhoneDetector();

	/**
	 * Mercury browser for iPhone. (marked as completely not supported).
	 */
	public static final IBrowserDetector MERCURY_IPHONE_DETECTOR = new MercuryIPhoneDetector();

	/**
	 * Firefox browser. (android version)
	 */
	public static final IBrowserDetector FIREFOX_ANDROID_DETECTOR = new FirefoxAndroidDetector();

	/**
	 * Chrome browser. (android version)
	 */
	public static final IBrowserDetector CHROME_ANDROID_DETECTOR = new ChromeAndroidDetector();

	/**
	 * Native Android browser.
	 */
	public static final IBrowserDetector NATIVE_ANDROID_DETECTOR = new NativeAndroidDetector();



	/**
	 * Contains different detectors for IE (all versions).
	 */
	static class IEDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "ie";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Only sets the IE flag to true and never clears other flags, so a reused TO keeps
			// whatever flags were set on it before.
			toSetup.setIe(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// The general IE pattern; IE11Detector inherits everything else from this class and
			// swaps only the pattern and the name group.
			return BrowserPatterns.IE_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Specific detector for IE 11.
	 */
	static class IE11Detector extends IEDetector {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// IE 11 gets its own pattern while keeping the "ie" id and the IE flag from
			// IEDetector.
			return BrowserPatterns.IE11_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getNameMatcherGroup() {
			// Returns group 99 as the name group instead of the default 1; a caller that reads
			// this group can only do so if IE11_PATTERN defines that many groups.
			return 99;
		}

	}

	/**
	 * Contains different detectors for Safari.
	 */
	static class SafariDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "safari";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Sets only the browser flag; no platform flag is set, which sets this apart from the
			// mac, iPad and iPhone Safari variants.
			toSetup.setSafari(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.SAFARI_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getNameMatcherGroup() {
			// Reverses the default group order (name 1, version 2): Safari detectors read the name
			// from group 2.
			return 2;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getVersionMatcherGroup() {
			// Reads the version from group 1, the reverse of DefaultBrowserDetector; keep this in
			// step with getNameMatcherGroup so the two groups are not swapped.
			return 1;
		}

	}

	/**
	 * Contains different detectors for Firefox.
	 */
	static class FirefoxDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "ff";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Sets only the browser flag, with no platform flag.
			toSetup.setFf(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// The same pattern is used by the linux, mac and android Firefox detectors, so the
			// pattern alone does not tell them apart; they differ only in the flags they set and
			// their ids.
			return BrowserPatterns.FIREFOX_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Opera.
	 */
	static class OperaDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "opera";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			toSetup.setOpera(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// Shared with OperaLinuxDetector and OperaMacDetector; only the flags and the id
			// differ among them.
			return BrowserPatterns.OPERA_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Chrome.
	 */
	static class ChromeDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "chrome";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			toSetup.setChrome(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// Shared with the linux, mac and android Chrome detectors; only the flags and the id
			// differ among them.
			return BrowserPatterns.CHROME_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Firefox on linux.
	 */
	static class FirefoxLinuxDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "fflinux";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Sets both the browser flag and the platform flag, so isFf() and isLinux() are both
			// true for this detector.
			toSetup.setFf(true);
			toSetup.setLinux(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// Same pattern as FirefoxDetector; a match here does not by itself show the platform.
			return BrowserPatterns.FIREFOX_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Opera on linux.
	 */
	static class OperaLinuxDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "operalinux";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Browser flag plus platform flag; isOpera() stays true, as it does for the plain
			// Opera detector.
			toSetup.setOpera(true);
			toSetup.setLinux(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.OPERA_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Chrome on linux.
	 */
	static class ChromeLinuxDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "chromelinux";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Browser flag plus platform flag; isChrome() stays true, as it does for the plain
			// Chrome detector.
			toSetup.setChrome(true);
			toSetup.setLinux(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.CHROME_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Safari on mac os X.
	 */
	static class SafariMacDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "safarimac";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Browser flag plus the mac flag; the pattern and the group order are the same as
			// SafariDetector.
			toSetup.setSafari(true);
			toSetup.setMac(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.SAFARI_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getNameMatcherGroup() {
			// Same swapped group order as SafariDetector: the name comes from group 2.
			return 2;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getVersionMatcherGroup() {
			// The version comes from group 1, matching SafariDetector.
			return 1;
		}

	}

	/**
	 * Contains different detectors for Opera on mac os X.
	 */
	static class OperaMacDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "operamac";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Browser flag plus the mac flag, using the shared Opera pattern.
			toSetup.setOpera(true);
			toSetup.setMac(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.OPERA_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Chrome on mac os X.
	 */
	static class ChromeMacDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "chromemac";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Browser flag plus the mac flag, using the shared Chrome pattern.
			toSetup.setChrome(true);
			toSetup.setMac(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.CHROME_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Firefox on mac os X.
	 */
	static class FirefoxMacDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "ffmac";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Browser flag plus the mac flag, using the shared Firefox pattern.
			toSetup.setFf(true);
			toSetup.setMac(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.FIREFOX_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}
	/**
	 * Contains different detectors for Chrome on IPad.
	 */
	static class ChromeIPadDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "chromeipad";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Unlike the desktop Chrome detectors, this one has a pattern of its own rather than
			// CHROME_PATTERN.
			toSetup.setChrome(true);
			toSetup.setIPad(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.CHROME_IPAD_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Safari on IPad.
	 */
	static class SafariIPadDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "safariipad";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Safari flag plus the iPad flag, using the general Safari pattern.
			toSetup.setSafari(true);
			toSetup.setIPad(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.SAFARI_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getNameMatcherGroup() {
			// Same swapped group order as the other Safari detectors.
			return 2;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getVersionMatcherGroup() {
			return 1;
		}

	}

	/**
	 * Contains different detectors for Mercury on IPad.
	 */
	static class MercuryIPadDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "mercuryipad";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// No browser flag is set; callers can only tell this browser apart through the
			// not-supported flag and the id.
			toSetup.setCompletelyNotSupported(true);
			toSetup.setIPad(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// Mercury has a dedicated pattern rather than sharing one with another browser.
			return BrowserPatterns.MERCURY_IPAD_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Chrome on IPhone.
	 */
	static class ChromeIPhoneDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "chromeiphone";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Sets the Chrome flag like ChromeIPadDetector, but the iPhone flag in place of the
			// iPad flag.
			toSetup.setChrome(true);
			toSetup.setIPhone(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// Uses the same pattern as ChromeIPadDetector.
			return BrowserPatterns.CHROME_IPAD_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Safari on IPhone.
	 */
	static class SafariIPhoneDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "safariiphone";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Sets the iPhone flag, as ChromeIPhoneDetector does.
			toSetup.setSafari(true);
			toSetup.setIPhone(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.SAFARI_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getNameMatcherGroup() {
			// Same swapped group order as the other Safari detectors.
			return 2;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getVersionMatcherGroup() {
			return 1;
		}

	}

	/**
	 * Contains different detectors for Mercury on IPhone.
	 */
	static class MercuryIPhoneDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "mercuryiphone";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Sets the same flags as MercuryIPadDetector, but the iPhone flag in place of the iPad
			// flag.
			toSetup.setCompletelyNotSupported(true);
			toSetup.setIPhone(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			// Uses the same pattern as MercuryIPadDetector.
			return BrowserPatterns.MERCURY_IPAD_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Firefox on Android.
	 */
	static class FirefoxAndroidDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "ffandroid";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Browser flag plus the android flag, using the shared Firefox pattern.
			toSetup.setFf(true);
			toSetup.setAndroid(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.FIREFOX_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Chrome on Android.
	 */
	static class ChromeAndroidDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "chromeandroid";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Browser flag plus the android flag, using the shared Chrome pattern.
			toSetup.setChrome(true);
			toSetup.setAndroid(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.CHROME_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

	}

	/**
	 * Contains different detectors for Native browser on Android.
	 */
	static class NativeAndroidDetector extends DefaultBrowserDetector {

		/**
		 * Simple browser name.
		 */
		public static final String SIMPLE_BROWSER_ID = "nativeandroid";

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setupBrowserTO(final DetectedBrowserTO toSetup) {
			// Sets its own browser flag, not chrome or ff, together with the android platform
			// flag.
			toSetup.setNativeAndroid(true);
			toSetup.setAndroid(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Pattern getPattern() {
			return BrowserPatterns.NATIVE_ANDROID_PATTERN;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSimpleBrowserId() {
			return SIMPLE_BROWSER_ID;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getNameMatcherGroup() {
			// Like the Safari detectors, this one reverses the default order: the name comes from
			// group 2.
			return 2;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getVersionMatcherGroup() {
			// The version comes from group 1.
			return 1;
		}

	}

	

}

/*
 * Holds precompiled expressions, built once, that callers match against a user agent to tell
 * platform and browser apart; the platform ones test for a word only, while the browser ones
 * capture groups to read.
 */
package com.calrario.common.patterns;

import java.util.regex.Pattern;

/**
 * Patterns over lower-cased user agents: the platform groups, and per browser a name group and a
 * version group (version first for Safari-like agents, which name the version before "safari").
 */
public class BrowserPatterns {

	public static final Pattern ANDROID = Pattern.compile("android");
	public static final Pattern MAC = Pattern.compile("macintosh");
	public static final Pattern IPAD = Pattern.compile("ipad");
	/**
	 * Matches iPhone OS 1 to 3, such as "iphone os 3_1_2"; IPHONE matches those too, so test this
	 * one first to tell them apart.
	 */
	public static final Pattern IPHONE_OLD = Pattern.compile("iphone os [1-3]_");
	public static final Pattern IPHONE = Pattern.compile("iphone");
	public static final Pattern PC_LINUX = Pattern.compile("linux|x11");
	public static final Pattern PC_WINDOWS = Pattern.compile("windows");

	public static final Pattern IE_PATTERN = Pattern.compile("(msie) (\\d+\\.\\d+)");
	/**
	 * For "trident/7.0; rv:11.0", group 1 is "trident" and group 2 is "11.0".
	 */
	public static final Pattern IE11_PATTERN = Pattern.compile("(trident)/.*rv:(\\d+\\.\\d+)");
	/**
	 * An agent holding both "opr/" and "chrome/" matches both this pattern and CHROME_PATTERN.
	 */
	public static final Pattern OPERA_PATTERN = Pattern.compile("(opr|opera)/(\\d+\\.[\\d.]+)");
	public static final Pattern CHROME_PATTERN = Pattern.compile("(chrome)/(\\d+\\.[\\d.]+)");
	public static final Pattern FIREFOX_PATTERN = Pattern.compile("(firefox)/(\\d+\\.[\\d.]+)");
	public static final Pattern SAFARI_PATTERN = Pattern.compile("version/(\\d+\\.[\\d.]+).*(safari)");
	public static final Pattern CHROME_IPAD_PATTERN = Pattern.compile("(crios)/(\\d+\\.[\\d.]+)");
	public static final Pattern MERCURY_IPAD_PATTERN = Pattern.compile("(mercury)/(\\d+\\.[\\d.]+)");
	public static final Pattern NATIVE_ANDROID_PATTERN = Pattern.compile("version/(\\d+\\.[\\d.]+).*(safari)");
}

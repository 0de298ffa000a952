/*
 * Detects the browser behind a user-agent string by matching it against an ordered list of
 * platform groups, each pairing a platform pattern with an ordered list of browser detectors.
 * detect() walks the groups in order and, inside each group whose pattern is found, tries the
 * detectors in order. The first detector whose pattern matches fills a fresh DetectedBrowserTO
 * with its id, separator, name and version, and all searching stops. The group table is static and
 * built once when the class loads, while each instance keeps only its user agent and its latest
 * result.
 */
package com.calrario.webappcommon.utilities.browsers;

import com.google.common.collect.Lists;
import com.calrario.common.XTMLogger;
import com.calrario.common.collections.Tuple;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.patterns.BrowserPatterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrowserDetector {

	private static XTMLogger logger = new XTMLogger(BrowserDetector.class);

	/**
	 * Shared by every instance and filled only by the static block, so list order is detection
	 * priority: the first group whose pattern is found and has a matching detector wins.
	 */
	private static final List<Tuple<Pattern, List<IBrowserDetector>>> HARDWARE_WITH_LIST_OF_BROWSERS = Lists.newArrayList();

	private String useragent;
	/**
	 * Stays null until detect() runs, and each call replaces it with a new object.
	 */
	private DetectedBrowserTO detectedBrowserTO;

	static {
		Tuple<Pattern, List<IBrowserDetector>> androidGroup = new Tuple<Pattern, List<IBrowserDetector>>(BrowserPatterns.ANDROID, Lists.<IBrowserDetector>newArrayList(BrowserDetectorProvider.FIREFOX_ANDROID_DETECTOR,
		                                                                                                                                                               BrowserDetectorProvider.CHROME_ANDROID_DETECTOR,
		                                                                                                                                                               BrowserDetectorProvider.NATIVE_ANDROID_DETECTOR));
		Tuple<Pattern, List<IBrowserDetector>> macGroup = new Tuple<Pattern, List<IBrowserDetector>>(BrowserPatterns.MAC, Lists.<IBrowserDetector>newArrayList(BrowserDetectorProvider.OPERA_MAC_DETECTOR,
		                                                                                                                                                   BrowserDetectorProvider.FIREFOX_MAC_DETECTOR,
		                                                                                                                                                   BrowserDetectorProvider.CHROME_MAC_DETECTOR,
		                                                                                                                                                   BrowserDetectorProvider.SAFARI_MAC_DETECTOR));
		Tuple<Pattern, List<IBrowserDetector>> ipadGroup = new Tuple<Pattern, List<IBrowserDetector>>(BrowserPatterns.IPAD, Lists.<IBrowserDetector>newArrayList(BrowserDetectorProvider.MERCURY_IPAD_DETECTOR,
		                                                                                                                                                       BrowserDetectorProvider.CHROME_IPAD_DETECTOR,
		                                                                                                                                                       BrowserDetectorProvider.SAFARI_IPAD_DETECTOR));
		// This group has no detectors, so a user agent matching it always moves on to the later
		// groups.
		Tuple<Pattern, List<IBrowserDetector>> iphoneOldGroup = new Tuple<Pattern, List<IBrowserDetector>>(BrowserPatterns.IPHONE_OLD, new ArrayList<IBrowserDetector>());
		Tuple<Pattern, List<IBrowserDetector>> iphoneGroup = new Tuple<Pattern, List<IBrowserDetector>>(BrowserPatterns.IPHONE, Lists.<IBrowserDetector>newArrayList(BrowserDetectorProvider.MERCURY_IPHONE_DETECTOR,
		                                                                                                                                                         BrowserDetectorProvider.CHROME_IPHONE_DETECTOR,
		                                                                                                                                                         BrowserDetectorProvider.SAFARI_IPHONE_DETECTOR));
		Tuple<Pattern, List<IBrowserDetector>> linuxGroup = new Tuple<Pattern, List<IBrowserDetector>>(BrowserPatterns.PC_LINUX, Lists.<IBrowserDetector>newArrayList(BrowserDetectorProvider.OPERA_LINUX_DETECTOR,
		                                                                                                                                                            BrowserDetectorProvider.FIREFOX_LINUX_DETECTOR,
		                                                                                                                                                            BrowserDetectorProvider.CHROME_LINUX_DETECTOR));
		Tuple<Pattern, List<IBrowserDetector>> windowsGroup = new Tuple<Pattern, List<IBrowserDetector>>(BrowserPatterns.PC_WINDOWS,
		                                                                                                  Lists.<IBrowserDetector>newArrayList(BrowserDetectorProvider.IE_DETECTOR,
		                                                                                                                                       BrowserDetectorProvider.IE11_DETECTOR,
		                                                                                                                                       BrowserDetectorProvider.OPERA_DETECTOR,
		                                                                                                                                       BrowserDetectorProvider.CHROME_DETECTOR,
		                                                                                                                                       BrowserDetectorProvider.FIREFOX_DETECTOR,
		                                                                                                                                       BrowserDetectorProvider.SAFARI_DETECTOR));

		// Android is checked before the Mac, iPad, iPhone, Linux and Windows groups, so a user
		// agent matching several platform patterns is handled by the earliest of them that has a
		// matching detector.
		HARDWARE_WITH_LIST_OF_BROWSERS.add(androidGroup);
		HARDWARE_WITH_LIST_OF_BROWSERS.add(macGroup);
		HARDWARE_WITH_LIST_OF_BROWSERS.add(ipadGroup);
		HARDWARE_WITH_LIST_OF_BROWSERS.add(iphoneOldGroup);
		HARDWARE_WITH_LIST_OF_BROWSERS.add(iphoneGroup);
		HARDWARE_WITH_LIST_OF_BROWSERS.add(linuxGroup);
		HARDWARE_WITH_LIST_OF_BROWSERS.add(windowsGroup);
	}

	/**
	 * The user agent must be non-null, since detect() passes it to Pattern.matcher, which throws
	 * on null.
	 */
	public BrowserDetector(final String useragent) {
		this.useragent = useragent;
	}

	/**
	 * Each call starts from a new result, so fields from an earlier run never carry over.
	 */
	public DetectedBrowserTO detect() {
		detectedBrowserTO = new DetectedBrowserTO();
		detectedBrowserTO.setUseragent(useragent);

		// A group whose detectors all fail falls through to the next matching group
		groups:
		for (Tuple<Pattern, List<IBrowserDetector>> groupDetectors : HARDWARE_WITH_LIST_OF_BROWSERS) {
			// find() looks for the pattern anywhere in the string, not just at its start.
			Matcher groupMatcher = groupDetectors.getLeft().matcher(useragent);
			if (groupMatcher.find()) {
				List<IBrowserDetector> detectors = groupDetectors.getRight();
				// Detector order within a group sets precedence, so when a user agent fits two
				// detectors, the one listed first is used.
				for (IBrowserDetector browserDetector : detectors) {
					Pattern pattern = browserDetector.getPattern();
					Matcher matcher = pattern.matcher(useragent);
					if (matcher.find()) {
						// This runs first, so the separator, simple id, name and version set below
						// override any value it may have written to those fields.
						browserDetector.setupBrowserTO(detectedBrowserTO);
						detectedBrowserTO.setBrowserDependedSeparator(browserDetector.getBrowserDependedSeparator());
						detectedBrowserTO.setSimpleBrowserId(browserDetector.getSimpleBrowserId());

						// The groupCount check keeps matcher.group from throwing for an index the
						// pattern lacks. For example, a pattern with one group and a name index of
						// 2 yields "" here, and that empty name is kept rather than replaced by
						// "Other".
						String browserName = matcher.groupCount() >= browserDetector.getNameMatcherGroup() ? matcher.group(browserDetector.getNameMatcherGroup()) : "";
						detectedBrowserTO.setBrowserName(browserName);

						// A missing version group gives null, which skips the numeric parsing
						// below.
						String browserVersion = matcher.groupCount() >= browserDetector.getVersionMatcherGroup() ? matcher.group(browserDetector.getVersionMatcherGroup()) : null;
						detectedBrowserTO.setBrowserVersion(browserVersion);

						if (browserVersion != null) {
							try {
								// Keeps the digits before the first dot, e.g. "45.0.2454" gives
								// 45. A version without a dot is parsed whole.
								int dotIndex = browserVersion.indexOf('.');
								int simpleBrowserVersion = Integer.parseInt(browserVersion.substring(0, dotIndex < 0 ? browserVersion.length() : dotIndex));
								detectedBrowserTO.setSimpleBrowserVersion(simpleBrowserVersion);
							}
							catch (NumberFormatException e) {
								// A version such as ".5" or "beta" ends up here. The simple
								// version is then not set, but the browser still counts as
								// detected.
								logger.error(ExceptionUtil.getStackTrace(e));
							}
						}
						// Leaves both loops, so the first matching detector is final even if later
						// groups would also match.
						break groups;
					}

				}
			}
		}

		// Only reached with a null name when no detector matched, or when the name group took no
		// part in the match.
		if (detectedBrowserTO.getBrowserName() == null) {
			detectedBrowserTO.setBrowserName("Other");
		}
		return detectedBrowserTO;
	}

	/**
	 * Returns null before the first detect() call; afterwards it returns the result of the latest
	 * call.
	 */
	public DetectedBrowserTO getDetectedBrowserTO() {
		return detectedBrowserTO;
	}
}

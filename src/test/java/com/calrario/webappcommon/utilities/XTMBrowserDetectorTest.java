/*
 * Runs real user-agent strings through DetectBrowser.findBrowser and checks the exact browser id
 * it builds. The id combines the browser name, the platform where one is added, and the major
 * version. The tests also check the editor, project manager and TM manager checks in
 * XTMBrowserDetector that read the detected browser.
 */
package com.calrario.webappcommon.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class XTMBrowserDetectorTest {

	/**
	 * Each string gets a new detector, and findBrowser has to run before any getter is read,
	 * because the getters report what it parsed.
	 */
	static DetectBrowser detect(String userAgent) {
		DetectBrowser detectBrowser = new DetectBrowser();
		detectBrowser.findBrowser(userAgent);
		return detectBrowser;
	}

	@Test
	void chromeOnWindowsOpensInTheEditor() {
		DetectBrowser chrome = detect("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) "
				+ "Chrome/120.0.6099.71 Safari/537.36");
		assertTrue(chrome.isChrome());
		// The id uses only the major part of "Chrome/120.0.6099.71". Windows adds no platform part
		// to the id.
		assertEquals("chrome120", chrome.getExactBrowserId());
		assertTrue(XTMBrowserDetector.canBeOpenedInEditor(chrome));
		// The latest Chrome is reported as COMPATIBLE_LATEST, not merely as compatible.
		assertEquals(BrowserCompatibilityEnum.COMPATIBLE_LATEST, XTMBrowserDetector.canBeOpenedInProjectManager(chrome));
	}

	@Test
	void platformDecidesTheDetector() {
		DetectBrowser safariMac = detect("Mozilla/5.0 (Macintosh; Intel Mac OS X 14_1) AppleWebKit/605.1.15 (KHTML, like Gecko) "
				+ "Version/17.1 Safari/605.1.15");
		// The Safari version comes from the "Version/17.1" token, not from "Safari/605.1.15", and
		// the Mac platform is placed between name and version.
		assertEquals("safarimac17", safariMac.getExactBrowserId());
		assertTrue(safariMac.isSafari() && safariMac.isMacintosh());
		DetectBrowser opera = detect("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 "
				+ "Safari/537.36 OPR/105.0.0.0");
		// The OPR token decides the browser even though the same string also carries Chrome and
		// Safari tokens. Linux is added as the platform, and 105 is the major version.
		assertEquals("operalinux105", opera.getExactBrowserId());
		// A Trident string with rv:11.0 and no MSIE token is still recognised as ie11.
		assertEquals("ie11", detect("Mozilla/5.0 (Windows NT 10.0; Trident/7.0; rv:11.0) like Gecko").getExactBrowserId());
	}

	@Test
	void oldOrUnlistedBrowsersAreRefused() {
		DetectBrowser oldIe = detect("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
		// IE 6 is a known browser, so the project manager answers with a version refusal rather
		// than an unknown-browser one.
		assertEquals(BrowserCompatibilityEnum.NOT_SUPPORTED_VERSION, XTMBrowserDetector.canBeOpenedInProjectManager(oldIe));
		assertFalse(XTMBrowserDetector.canBeOpenedInEditor(oldIe));
		DetectBrowser mercury = detect("Mozilla/5.0 (iPad; CPU OS 9_0 like Mac OS X) AppleWebKit/601.1 (KHTML, like Gecko) "
				+ "Mercury/9.0.1 Mobile/13A344 Safari/601.1");
		// The iPad platform and the major version 9 of "Mercury/9.0.1" make up the id, and the TM
		// manager turns it down.
		assertEquals("mercuryipad9", mercury.getExactBrowserId());
		assertFalse(XTMBrowserDetector.canBeOpenedInTMManager(mercury));
	}
}

package com.calrario.webappcommon.utilities.browsers;

import java.io.Serializable;

/**
 * Result of a detection. Its setters are package-private, so only this package fills it in, while
 * the getters are public. A field that is never set keeps its default: null, false or 0.
 */
public class DetectedBrowserTO implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances serialized under the old value.
	 */
	private static final long serialVersionUID = -3582024555191997155L;
	/**
	 * Stays null until setUseragent is called.
	 */
	private String useragent = null;

	// Generic part
	private String browserName;
	private String simpleBrowserId;
	private String browserVersion;
	/**
	 * Stays 0 when no version has been set, so 0 cannot be told apart from "unknown".
	 */
	private int simpleBrowserVersion;

	// Browsers
	private boolean ff;
	private boolean ie;
	private boolean chrome;
	private boolean safari;
	/**
	 * No detector in this package sets this flag, so it stays false unless setKonqueror is called
	 * elsewhere.
	 */
	private boolean isKonqueror;
	private boolean opera;
	private boolean nativeAndroid;

	// Platforms
	private boolean isMac;
	private boolean isIPad;
	private boolean isIPhone;
	private boolean isAndroid;
	private boolean isLinux;

	// Mobile specific tuning
	private boolean completelyNotSupported;
	/**
	 * Filled separately from the detector's getBrowserDependedSeparator(); it is null until then.
	 */
	private String browserDependedSeparator;

	/**
	 * Setter for useragent.
	 * 
	 * @param useragent value to set
	 */
	void setUseragent(final String useragent) {
		this.useragent = useragent;
	}

	/**
	 * Setter for browserName.
	 * 
	 * @param browserName value to set
	 */
	void setBrowserName(final String browserName) {
		this.browserName = browserName;
	}

	/**
	 * Setter for simpleBrowserId.
	 * 
	 * @param simpleBrowserId value to set
	 */
	void setSimpleBrowserId(final String simpleBrowserId) {
		this.simpleBrowserId = simpleBrowserId;
	}

	/**
	 * Setter for browserVersion.
	 * 
	 * @param browserVersion value to set
	 */
	void setBrowserVersion(final String browserVersion) {
		this.browserVersion = browserVersion;
	}

	/**
	 * Setter for simpleBrowserVersion.
	 * 
	 * @param simpleBrowserVersion value to set
	 */
	void setSimpleBrowserVersion(final int simpleBrowserVersion) {
		this.simpleBrowserVersion = simpleBrowserVersion;
	}

	/**
	 * Setter for ff.
	 * 
	 * @param ff value to set
	 */
	void setFf(final boolean ff) {
		this.ff = ff;
	}

	/**
	 * Setter for ie.
	 * 
	 * @param ie value to set
	 */
	void setIe(final boolean ie) {
		this.ie = ie;
	}

	/**
	 * Setter for chrome.
	 * 
	 * @param chrome value to set
	 */
	void setChrome(final boolean chrome) {
		this.chrome = chrome;
	}

	/**
	 * Setter for safari.
	 * 
	 * @param safari value to set
	 */
	void setSafari(final boolean safari) {
		this.safari = safari;
	}

	/**
	 * Setter for isKonqueror.
	 * 
	 * @param isKonqueror value to set
	 */
	void setKonqueror(final boolean isKonqueror) {
		this.isKonqueror = isKonqueror;
	}

	/**
	 * Setter for opera.
	 * 
	 * @param opera value to set
	 */
	void setOpera(final boolean opera) {
		this.opera = opera;
	}

	/**
	 * Setter for nativeAndroid.
	 * 
	 * @param nativeAndroid value to set
	 */
	void setNativeAndroid(final boolean nativeAndroid) {
		this.nativeAndroid = nativeAndroid;
	}

	/**
	 * Setter for isMac.
	 * 
	 * @param isMac value to set
	 */
	void setMac(final boolean isMac) {
		this.isMac = isMac;
	}

	/**
	 * Setter for isIPad.
	 * 
	 * @param isIPad value to set
	 */
	void setIPad(final boolean isIPad) {
		this.isIPad = isIPad;
	}

	/**
	 * Setter for isIPhone.
	 * 
	 * @param isIPhone value to set
	 */
	void setIPhone(final boolean isIPhone) {
		this.isIPhone = isIPhone;
	}

	/**
	 * Setter for isAndroid.
	 * 
	 * @param isAndroid value to set
	 */
	void setAndroid(final boolean isAndroid) {
		this.isAndroid = isAndroid;
	}

	/**
	 * Setter for isLinux.
	 * 
	 * @param isLinux value to set
	 */
	void setLinux(final boolean isLinux) {
		this.isLinux = isLinux;
	}

	/**
	 * Setter for completelyNotSupported.
	 * 
	 * @param completelyNotSupported value to set
	 */
	void setCompletelyNotSupported(final boolean completelyNotSupported) {
		this.completelyNotSupported = completelyNotSupported;
	}

	/**
	 * Setter for browserDependedSeparator.
	 * 
	 * @param browserDependedSeparator value to set
	 */
	void setBrowserDependedSeparator(final String browserDependedSeparator) {
		this.browserDependedSeparator = browserDependedSeparator;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the useragent
	 */
	public String getUseragent() {
		return useragent;
	}

	/**
	 * @return the browserName
	 */
	public String getBrowserName() {
		return browserName;
	}

	/**
	 * @return the simpleBrowserId
	 */
	public String getSimpleBrowserId() {
		return simpleBrowserId;
	}

	/**
	 * @return the browserVersion
	 */
	public String getBrowserVersion() {
		return browserVersion;
	}

	/**
	 * @return the simpleBrowserVersion
	 */
	public int getSimpleBrowserVersion() {
		return simpleBrowserVersion;
	}

	/**
	 * @return the ff
	 */
	public boolean isFf() {
		return ff;
	}

	/**
	 * @return the ie
	 */
	public boolean isIe() {
		return ie;
	}

	/**
	 * @return the chrome
	 */
	public boolean isChrome() {
		return chrome;
	}

	/**
	 * @return the safari
	 */
	public boolean isSafari() {
		return safari;
	}

	/**
	 * @return the isKonqueror
	 */
	public boolean isKonqueror() {
		return isKonqueror;
	}

	/**
	 * @return the opera
	 */
	public boolean isOpera() {
		return opera;
	}

	/**
	 * @return the nativeAndroid
	 */
	public boolean isNativeAndroid() {
		return nativeAndroid;
	}

	/**
	 * @return the isMac
	 */
	public boolean isMac() {
		return isMac;
	}

	/**
	 * @return the isIPad
	 */
	public boolean isIPad() {
		return isIPad;
	}

	/**
	 * @return the isIPhone
	 */
	public boolean isIPhone() {
		return isIPhone;
	}

	/**
	 * @return the isAndroid
	 */
	public boolean isAndroid() {
		return isAndroid;
	}

	/**
	 * @return the isLinux
	 */
	public boolean isLinux() {
		return isLinux;
	}

	/**
	 * @return the completelyNotSupported
	 */
	public boolean isCompletelyNotSupported() {
		return completelyNotSupported;
	}

	/**
	 * @return the browserDependedSeparator
	 */
	public String getBrowserDependedSeparator() {
		return browserDependedSeparator;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The output includes the full user agent string and null fields print as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("DetectedBrowserTO [useragent=");
		builder.append(useragent);
		builder.append(", browserName=");
		builder.append(browserName);
		builder.append(", simpleBrowserId=");
		builder.append(simpleBrowserId);
		builder.append(", browserVersion=");
		builder.append(browserVersion);
		builder.append(", simpleBrowserVersion=");
		builder.append(simpleBrowserVersion);
		builder.append(", ff=");
		builder.append(ff);
		builder.append(", ie=");
		builder.append(ie);
		builder.append(", chrome=");
		builder.append(chrome);
		builder.append(", safari=");
		builder.append(safari);
		builder.append(", isKonqueror=");
		builder.append(isKonqueror);
		builder.append(", opera=");
		builder.append(opera);
		builder.append(", nativeAndroid=");
		builder.append(nativeAndroid);
		builder.append(", isMac=");
		builder.append(isMac);
		builder.append(", isIPad=");
		builder.append(isIPad);
		builder.append(", isIPhone=");
		builder.append(isIPhone);
		builder.append(", isAndroid=");
		builder.append(isAndroid);
		builder.append(", isLinux=");
		builder.append(isLinux);
		builder.append(", completelyNotSupported=");
		builder.append(completelyNotSupported);
		builder.append(", browserDependedSeparator=");
		builder.append(browserDependedSeparator);
		builder.append("]");
		return builder.toString();
	}

}

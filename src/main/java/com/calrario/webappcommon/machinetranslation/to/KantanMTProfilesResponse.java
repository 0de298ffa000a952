package com.calrario.webappcommon.machinetranslation.to;

/**
 * Kantan's answer to a profile query: its type ("profiles", or "error" for a refused token) and
 * the body holding the profiles.
 */
public class KantanMTProfilesResponse {
	/**
	 * Check for "error" before reading the body; a refused token brings no profiles.
	 */
	private String type;
	private KantanMTProfilesBody body;

	public String getType() {
		return type;
	}
	public KantanMTProfilesBody getBody() {
		return body;
	}
}

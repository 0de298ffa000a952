package com.calrario.common.servlet;

import javax.servlet.http.HttpServletResponse;

/**
 * Sets common headers on servlet responses.
 */
public class ServletResponseUtility {

	/**
	 * Tells browsers and proxies not to store or reuse the response.
	 */
	public static void setNoCache(HttpServletResponse response) {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		// 0 is the epoch, a date already past.
		response.setDateHeader("Expires", 0);
	}

	/**
	 * When set, the page may be framed only by pages of the same origin.
	 */
	public static void setXFrameOptions(HttpServletResponse response, boolean set) {
		if (set) {
			response.setHeader("X-Frame-Options", "SAMEORIGIN");
		}
	}

}

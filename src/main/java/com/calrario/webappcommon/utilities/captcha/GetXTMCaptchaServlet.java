/*
 * Serves a newly generated captcha as a PNG, and POST is handled exactly like GET. doGet sets
 * headers that make the response expire almost at once, then has XTMCaptcha build an image and
 * link its challenge to the request's session, and writes the image to the response. Failures are
 * caught and only logged, so the client gets no image body.
 */
package com.calrario.webappcommon.utilities.captcha;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetXTMCaptchaServlet extends HttpServlet {

	private static XTMLogger logger = new XTMLogger(GetXTMCaptchaServlet.class);

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// Short-lived caching headers so the image is fetched again
			response.setContentType("image/png");
			// The value is milliseconds since the epoch, so the response is already expired when
			// it arrives.
			response.setDateHeader("Expires", 1);
			response.setHeader("Cache-Control", "max-age=1");
			XTMCaptcha captcha = new XTMCaptcha();
			BufferedImage captchaImage = captcha.getCaptchaImage(request);
			// XTMCaptcha returns null when generation fails; the response then carries only the
			// headers.
			if (captchaImage != null) {
				OutputStream os = response.getOutputStream();
				ImageIO.write(captchaImage, "png", os);
				os.close();
			}
		}
		catch(Throwable t) {
			// Catching Throwable keeps every error away from the container; it is logged and the
			// request ends normally.
			logger.error(ExceptionUtil.getStackTrace(t));
		}

	}

	//--------------------------------------------------------------------------
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

}

/*
 * Sets a long-lived cookie named after the client parameter when the password parameter equals the
 * configured secret passphrase. The cookie value is a token that CookieChecker generates for that
 * client, and afterwards the browser is sent to the login page. A wrong password, or a passphrase
 * that could not be read, gets the same short reply.
 */
package com.calrario.webappcommon.passwordedservlets;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.TextUtilsException;
import com.calrario.webappcommon.utilities.CookieChecker;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GenerateCookieServlet extends HttpServlet {
	
	private static XTMLogger logger = new XTMLogger(GenerateCookieServlet.class);
			
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {		
		
		String client = req.getParameter("client");
		String password = req.getParameter("password");
		
		// Stays null if the configuration lookup fails, so no password can match in that case.
		String truePassword = null;
		try{			
			truePassword = BaseXTMRegistryHelpers.getCommonContextHelper().getSecretPassphrase();
		}catch(ProcessorException e){
			logger.error(ExceptionUtil.getStackTrace(e));
		}
		
		if(truePassword != null && truePassword.equals(password)){
			CookieChecker cookieCkecher = new CookieChecker(client);
			try {
				Cookie cookie = new Cookie(client,  cookieCkecher.generateToken());			
				// Path "/" makes the cookie go with requests to every path of the application.
				cookie.setPath("/");
				cookie.setMaxAge(1827387392);
				resp.addCookie(cookie);
				resp.getOutputStream().print("added!");
				resp.sendRedirect("login-page.action");
				
			} catch (TextUtilsException e) {
				logger.error("Unable to create cookie.", e);
				resp.getOutputStream().print("unable to add cookie");
			}
		}else{
			resp.getOutputStream().print("ok!");
		}

	}
	
	

}

/*
 * Lets an operator switch the process into shutdown mode by sending the current one-time password.
 * A correct password is consumed through PasswordedServletUtils and sets the ShutdownManager flag.
 * The reply announces the switch, is empty for a wrong password, or carries an exception's
 * message.
 */
package com.calrario.webappcommon.passwordedservlets;

import com.calrario.common.XTMLogger;
import com.calrario.common.collections.Tuple;
import com.calrario.common.servlet.ServletResponseUtility;
import com.calrario.webappcommon.utilities.struts2generals.GeneralServlet;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShutdownServlet extends GeneralServlet {
	private static final long serialVersionUID = 4927363528595237024L;
	private static XTMLogger logger = new XTMLogger(ShutdownServlet.class);

	@Override
	public void realExecute(HttpServletRequest request, HttpServletResponse response) throws Exception {

		ServletResponseUtility.setNoCache(response);
		response.setContentType("text/html; charset=UTF-8");

		StringBuilder outMessageBuilder = new StringBuilder();
		
		try{

			String password = request.getParameter("password");
			
			Tuple<Boolean,String> checkerResposne = PasswordedServletUtils.checkSavedPassword(password); 
			
			// Left is false for a wrong or missing password, and then nothing is appended, so the
			// reply body is empty.
			if(checkerResposne.getLeft()){
				ShutdownManager.enableShutdownMode();
				String message = "Switch to shutdown mode";
				logger.info(message);
				outMessageBuilder.append(message);				
			}
		}catch(Exception e){
			String message = e.getMessage();
			logger.error(message,e);
			outMessageBuilder.append(message);
		}		

		PrintWriter out = response.getWriter(); 
		out.print(outMessageBuilder.toString());
		response.setContentLength(outMessageBuilder.toString().length()); 

	}

	@Override
	public boolean isSessionExpired(HttpServletRequest request) {
		return false;
	}	
	
}

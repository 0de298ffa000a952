/*
 * Extends the simple authorizer manager with access to the HttpSession used for caching and to the
 * service URL.
 */
package com.calrario.webservices.mediators.reqauthorizer;

import com.calrario.xtmcommon.services.IReqAuthorizerSimpleManager;

import javax.servlet.http.HttpSession;

public interface IReqAuthorizerWebserviceMethods extends
		IReqAuthorizerSimpleManager {
	public HttpSession getSession();
	
	public void setSession(HttpSession session);
	
	public String getURL();
}

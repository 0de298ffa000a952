/*
 * Read-only record of one user's id, name, client name and session id, all set in the constructor;
 * there are no setters, so the values cannot change afterwards.
 */
package com.calrario.webappcommon.utilities.dto;

public class UserSpyDataTO {

	private String userID;

	private String userName;
	
	private String clientName;
	
	private String sessionId;
	
	public UserSpyDataTO(String userID, String userName, String clientName, String sessionId) {
		super();
		this.userID = userID;
		this.userName = userName;
		this.clientName = clientName;
		this.sessionId = sessionId;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public String getClientName() {
		return clientName;
	}

	public String getSessionId() {
		return sessionId;
	}

}

package com.calrario.webapps.preparators.editor;

/**
 * Holds what is needed to keep a session alive or end it: active and finished links, a recall
 * interval, the session id and a logout link. RecallApplicationDTOProvider fills all five fields.
 */
public class RecallApplicationDTO {
	
	private String sessionActiveLink;
	private String sessionFinishedLink;
	/**
	 * Either the caller's value or the session's maximum inactive interval divided by 30, so an
	 * 1800-second timeout gives 60.
	 */
	private Integer sessionRecallTime;
	private String sessionId;
	private String invalidateSessionLink;
	
	public String getSessionActiveLink() {
		return sessionActiveLink;
	}
	public void setSessionActiveLink(String sessionActiveLink) {
		this.sessionActiveLink = sessionActiveLink;
	}
	public String getSessionFinishedLink() {
		return sessionFinishedLink;
	}
	public void setSessionFinishedLink(String sessionFinishedLink) {
		this.sessionFinishedLink = sessionFinishedLink;
	}
	public Integer getSessionRecallTime() {
		return sessionRecallTime;
	}
	public void setSessionRecallTime(Integer sessionRecallTime) {
		this.sessionRecallTime = sessionRecallTime;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getInvalidateSessionLink() {
		return invalidateSessionLink;
	}
	public void setInvalidateSessionLink(String invalidateSessionLink) {
		this.invalidateSessionLink = invalidateSessionLink;
	}
	
	/**
	 * Lists all five fields in declaration order; null fields appear as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RecallApplicationDTO [sessionActiveLink=");
		builder.append(sessionActiveLink);
		builder.append(", sessionFinishedLink=");
		builder.append(sessionFinishedLink);
		builder.append(", sessionRecallTime=");
		builder.append(sessionRecallTime);
		builder.append(", sessionId=");
		builder.append(sessionId);
		builder.append(", invalidateSessionLink=");
		builder.append(invalidateSessionLink);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}

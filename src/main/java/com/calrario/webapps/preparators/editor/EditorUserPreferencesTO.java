/*
 * Holds a user's editor preferences: the corrector and linguist forward status processing, which
 * usernames are shown, the concordance access level and the rights on segment comments. It is a
 * plain holder with getters and setters, and only the username visibility getter supplies a
 * default.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.tmapi.ConcordanceAccessLevelEnum;
import com.calrario.tmapi.EditorCorrectorForwardStatusProcessingEnum;
import com.calrario.tmapi.EditorLinguistForwardStatusProcessingEnum;
import com.calrario.xtmcommon.editorapi.SegmentCommentsEnum;

public class EditorUserPreferencesTO
{
	private EditorCorrectorForwardStatusProcessingEnum correctorForwardProcessing;
	private EditorLinguistForwardStatusProcessingEnum linguistForwardStatusProcessing;
	/**
	 * Left null until set; read it through getUsernameVisibilityTO to get a non-null value.
	 */
	private EditorUsernameVisibilityTO usernameVisibilityTO;
	private ConcordanceAccessLevelEnum concordanceAccessLevel;
	private SegmentCommentsEnum commentsRights;

	public EditorCorrectorForwardStatusProcessingEnum getCorrectorForwardProcessing()
	{
		return correctorForwardProcessing;
	}

	public void setCorrectorForwardProcessing(EditorCorrectorForwardStatusProcessingEnum correctorForwardProcessing)
	{
		this.correctorForwardProcessing = correctorForwardProcessing;
	}

	public EditorLinguistForwardStatusProcessingEnum getLinguistForwardStatusProcessing()
	{
		return linguistForwardStatusProcessing;
	}

	public void setLinguistForwardStatusProcessing(EditorLinguistForwardStatusProcessingEnum linguistForwardStatusProcessing)
	{
		this.linguistForwardStatusProcessing = linguistForwardStatusProcessing;
	}

	public EditorUsernameVisibilityTO getUsernameVisibilityTO()
	{
		// When no visibility settings were set, a new EditorUsernameVisibilityTO with every flag
		// false is returned, so callers never get null. That object is not stored, so changes made
		// to it are lost on the next call.
		return (null != usernameVisibilityTO ? usernameVisibilityTO : new EditorUsernameVisibilityTO());
	}

	public void setUsernameVisibilityTO(EditorUsernameVisibilityTO visibilityTO)
	{
		this.usernameVisibilityTO = visibilityTO;
	}

	public ConcordanceAccessLevelEnum getConcordanceAccessLevel()
	{
		return concordanceAccessLevel;
	}

	public void setConcordanceAccessLevel(ConcordanceAccessLevelEnum concordanceAccessLevel)
	{
		this.concordanceAccessLevel = concordanceAccessLevel;
	}

	public SegmentCommentsEnum getCommentsRights()
	{
		return commentsRights;
	}

	public void setCommentsRights(SegmentCommentsEnum commentsRights)
	{
		this.commentsRights = commentsRights;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// commentsRights is not part of this text.
		builder.append("EditorUserPreferencesTO [correctorForwardProcessing=");
		builder.append(correctorForwardProcessing);
		builder.append(", linguistForwardStatusProcessing=");
		builder.append(linguistForwardStatusProcessing);
		builder.append(", usernameVisibilityTO=");
		builder.append(usernameVisibilityTO);
		builder.append(", concordanceAccessLevel=");
		builder.append(concordanceAccessLevel);
		builder.append("]");
		return builder.toString();
	}

}

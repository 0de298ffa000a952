/*
 * Holds five flags saying whether usernames are shown in comments, matches, terms and filters, and
 * whether the user holding a segment lock is shown.
 */
package com.calrario.webapps.preparators.editor;

public class EditorUsernameVisibilityTO
{
	/**
	 * Every flag starts false, which is also what EditorUserPreferencesTO hands out when it has no
	 * visibility settings of its own.
	 */
	private boolean showUsernameInComment;
	private boolean showUsernameInMatches;
	private boolean showUsernameInTerms;
	private boolean showUsernameInFilters;
	private boolean showWhoLockSegment;
	
	public boolean isShowUsernameInComment()
	{
		return showUsernameInComment;
	}
	
	public void setShowUsernameInComment(boolean showUsernameInComment)
	{
		this.showUsernameInComment = showUsernameInComment;
	}
	
	public boolean isShowUsernameInMatches()
	{
		return showUsernameInMatches;
	}
	
	public void setShowUsernameInMatches(boolean showUsernameInMatches)
	{
		this.showUsernameInMatches = showUsernameInMatches;
	}
	
	public boolean isShowUsernameInTerms()
	{
		return showUsernameInTerms;
	}
	
	public void setShowUsernameInTerms(boolean showUsernameInTerms)
	{
		this.showUsernameInTerms = showUsernameInTerms;
	}
	
	public boolean isShowUsernameInFilters()
	{
		return showUsernameInFilters;
	}
	
	public void setShowUsernameInFilters(boolean showUsernameInFilters)
	{
		this.showUsernameInFilters = showUsernameInFilters;
	}
	
	public boolean isShowWhoLockSegment()
	{
		return showWhoLockSegment;
	}
	
	public void setShowWhoLockSegment(boolean showWhoLockSegment)
	{
		this.showWhoLockSegment = showWhoLockSegment;
	}
	
	@Override
	public String toString()
	{
		// All five flags appear here in declaration order.
		return "EditorUsernameVisibilityTO [showUsernameInComment=" + showUsernameInComment + ", showUsernameInMatches=" + showUsernameInMatches + ", showUsernameInTerms="
				+ showUsernameInTerms + ", showUsernameInFilters=" + showUsernameInFilters + ", showWhoLockSegment=" + showWhoLockSegment + "]";
	}
	
}

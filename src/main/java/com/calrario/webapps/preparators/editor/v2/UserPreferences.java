/*
 * Mutable set of editor preferences for one user: locale, forward-status processing for correctors
 * and linguists, configuration path, whether to reopen at the last edited unit, username
 * visibility, date formatting, concordance access level, and comment rights and visibility. Values
 * are filled through the setters and read back unchanged. The one exception is username
 * visibility, whose getter never returns null.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.common.datetime.DataFormatterTO;
import com.calrario.tmapi.ConcordanceAccessLevelEnum;
import com.calrario.tmapi.EditorCorrectorForwardStatusProcessingEnum;
import com.calrario.tmapi.EditorLinguistForwardStatusProcessingEnum;
import com.calrario.webapps.preparators.editor.EditorUsernameVisibilityTO;
import com.calrario.xtmcommon.editorapi.CommentVisibilityEnum;
import com.calrario.xtmcommon.editorapi.SegmentCommentsEnum;

public class UserPreferences {

	private String localeCode;
	/**
	 * Corrector and linguist forward processing use two different enum types and are set
	 * separately; nothing here derives one from the other, and either can be null.
	 */
	private EditorCorrectorForwardStatusProcessingEnum correctorForwardProcessing;
  private EditorLinguistForwardStatusProcessingEnum linguistForwardStatusProcessing;
  private String configurationPath;
  /**
   * Plain boolean, so a preference that was never set reads as false rather than null.
   */
  private boolean openInLastEditedUnit;
  private EditorUsernameVisibilityTO usernameVisibilityTO;
  private DataFormatterTO dataFormatterTO;
  private ConcordanceAccessLevelEnum concordanceAccessLevel;
  private SegmentCommentsEnum commentsRights;
  /**
   * Kept separately from the commentVisibility held by WorkflowInformation; the two are set
   * independently, and nothing here reconciles them.
   */
  private CommentVisibilityEnum commentVisibility;
  
	public String getLocaleCode() {return localeCode;}
	public void setLocaleCode(String localeCode) {this.localeCode = localeCode;}
	
	public EditorCorrectorForwardStatusProcessingEnum getCorrectorForwardProcessing() {return correctorForwardProcessing;}
	public void setCorrectorForwardProcessing(EditorCorrectorForwardStatusProcessingEnum correctorForwardProcessing) {this.correctorForwardProcessing = correctorForwardProcessing;}
  public EditorLinguistForwardStatusProcessingEnum getLinguistForwardStatusProcessing() {return linguistForwardStatusProcessing;}
  public void setLinguistForwardStatusProcessing(EditorLinguistForwardStatusProcessingEnum linguistForwardStatusProcessing) {this.linguistForwardStatusProcessing = linguistForwardStatusProcessing;}
  public String getConfigurationPath() {return configurationPath;}
  public void setConfigurationPath(String configurationPath) {this.configurationPath = configurationPath;}
  public boolean isOpenInLastEditedUnit() {return openInLastEditedUnit;}
  public void setOpenInLastEditedUnit(boolean openInLastEditedUnit) {this.openInLastEditedUnit = openInLastEditedUnit;}
  /**
   * When the field is null, this returns a new default EditorUsernameVisibilityTO on every call
   * without storing it. Two calls then give different objects, and changes made to the returned
   * object are lost, so use the setter to keep a value.
   */
  public EditorUsernameVisibilityTO getUsernameVisibilityTO() {return usernameVisibilityTO == null? new EditorUsernameVisibilityTO():usernameVisibilityTO;}
  public void setUsernameVisibilityTO(EditorUsernameVisibilityTO usernameVisibilityTO) {this.usernameVisibilityTO = usernameVisibilityTO;}
  public DataFormatterTO getDataFormatterTO() {return dataFormatterTO;}
  public void setDataFormatterTO(DataFormatterTO dataFormatterTO) {this.dataFormatterTO = dataFormatterTO;}
  public ConcordanceAccessLevelEnum getConcordanceAccessLevel() {return concordanceAccessLevel;}
  public void setConcordanceAccessLevel(ConcordanceAccessLevelEnum concordanceAccessLevel) {this.concordanceAccessLevel = concordanceAccessLevel;}
  public SegmentCommentsEnum getCommentsRights() {return commentsRights;}
  public void setCommentsRights(SegmentCommentsEnum commentsRights) {this.commentsRights = commentsRights;}
  public CommentVisibilityEnum getCommentVisibility() {return commentVisibility;}
  public void setCommentVisibility(CommentVisibilityEnum commentVisibility) {this.commentVisibility = commentVisibility;}
  /**
   * Prints the raw usernameVisibilityTO field, so the output shows null even when the getter would
   * hand out a default object.
   */
  @Override
  public String toString() {
    return "UserPreferences [localeCode=" + localeCode + ", correctorForwardProcessing=" + correctorForwardProcessing
        + ", configurationPath=" + configurationPath + ", openInLastEditedUnit=" + openInLastEditedUnit
        + ", usernameVisibilityTO=" + usernameVisibilityTO + ", dataFormatterTO=" + dataFormatterTO + ", concordanceAccessLevel="
        + concordanceAccessLevel + "]";
  }
	
}

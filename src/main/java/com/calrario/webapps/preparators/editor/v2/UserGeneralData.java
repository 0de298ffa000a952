/*
 * Holds the identity of the editor user and their terminology and translation-memory rights, and
 * answers permission questions from those rights. The four can methods read the rights objects
 * through the getters and test the collections those objects return, either for size or for one
 * exact string. A null at any level gives false rather than an exception, because each && stops
 * before the next call. The remaining members only store and return values.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.webappcommon.urlrestriction.UserTermRights;
import com.calrario.webappcommon.urlrestriction.UserTmRights;

public class UserGeneralData {

  private String client;
  private String userName;
  private String userId;
  private String userUUID;
  private UserTermRights userTermRights;
  private UserTmRights userTmRights;
  private Long authUserId;

  public String getClient() {
    return client;
  }

  public void setClient(String client) {
    this.client = client;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserUUID() {
    return userUUID;
  }

  public void setUserUUID(String userUUID) {
    this.userUUID = userUUID;
  }

  public UserTermRights getUserTermRights() {
    return userTermRights;
  }

  public void setUserTermRights(UserTermRights userTermRights) {
    this.userTermRights = userTermRights;
  }

  public UserTmRights getUserTmRights() {
    return userTmRights;
  }

  public void setUserTmRights(UserTmRights userTmRights) {
    this.userTmRights = userTmRights;
  }

  public Long getAuthUserId() {
    return authUserId;
  }

  public void setAuthUserId(Long authUserId) {
    this.authUserId = authUserId;
  }

  /**
   * True only when a term-rights collection exists and has at least one entry, whatever that entry
   * is. Rights holding only ADD give true; an empty collection gives false.
   */
  public boolean canOpenTerminology(){
	  if(getUserTermRights() != null && getUserTermRights().getTermRights() != null && getUserTermRights().getTermRights().size()>0){
		  return true;
	  }else{
		  return false;
	  }
  }

  /**
   * Membership test for the exact string ADD. For rights [ADD, MODIFY], both this and
   * canUpdateTerminology return true.
   */
  public boolean canAddTerminology(){
	  if(getUserTermRights() != null && getUserTermRights().getTermRights() != null && getUserTermRights().getTermRights().contains("ADD")){
		  return true;
	  }else{
		  return false;
	  }
  }

  public boolean canUpdateTerminology(){
	  boolean result = false;
	  
	  //Get term rights
	  if(getUserTermRights() != null && getUserTermRights().getTermRights() != null  && getUserTermRights().getTermRights().contains("MODIFY")){
	    result = true;
	  }
	  return result;
  }
  
  /**
   * Reads the separate TM rights, not the term rights, and needs the exact string MODIFY_TM. A
   * user whose term rights hold MODIFY still gets false here.
   */
  public boolean canUpdateTM(){
    boolean result = false;
    
    //Get tm rights
    if(getUserTmRights() != null && getUserTmRights().getTmRights() != null  && getUserTmRights().getTmRights().contains("MODIFY_TM")){
      result = true;
    }
    return result;
  }
  

	@Override
	public String toString() {
		return "UserGeneralData [client=" + client + ", userName=" + userName + ", userId=" + userId + ", userUUID="
				+ userUUID + ", userTermRights=" + userTermRights + ", userTmRights=" + userTmRights + ", authUserId="
				+ authUserId + "]";
	}

}

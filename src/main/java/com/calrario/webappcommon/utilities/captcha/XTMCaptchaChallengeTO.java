/*
 * Holds one captcha challenge: the text the user must type and when it was created. The timestamp
 * is a "dd-MM-yyyy kk:mm:ss" string, which XTMCaptcha parses to drop challenges older than two
 * hours.
 */
package com.calrario.webappcommon.utilities.captcha;

public class XTMCaptchaChallengeTO {

  private String challengeText;

  public XTMCaptchaChallengeTO(String challengeText, String timestamp) {
    super();
    this.challengeText = challengeText;
    this.setTimestamp(timestamp);
  }

  public void setChallengeText(String challengeText) {
    this.challengeText = challengeText;
  }

  public String getChallengeText() {
    return challengeText;
  }

  private String timestamp;

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public String getTimestamp() {
    return timestamp;
  }
}

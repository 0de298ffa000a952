/*
 * Switches and settings for translation memory and machine translation, used when editor data is
 * prepared. Each engine has an on/off boolean, and four of them also carry a settings object,
 * while Google has only its flag. Flags and settings are filled by separate setters and nothing
 * here ties them together, so a flag can be true while its settings object is null, or the other
 * way round. Every boolean starts false except usesNotApprovedTranslationMemory, which starts
 * true.
 */
package com.calrario.webapps.preparators.editor.v2;

public class TranslationProperties {
  //translation memory
	private boolean usesNotApprovedTranslationMemory=true;
  /**
   * Plain boolean like the engine flags, so it reads false until setNotEditableICE(true) is
   * called.
   */
  private boolean notEditableICE;
  private boolean usesGoogleTranslation;
	private boolean usesTauyouTranslation;
	private boolean usesSmartMatemachineTranslation;
	private boolean usesBingTranslation;
	private boolean usesSafabaTranslation;
	/**
	 * Each settings object stays null until set; code that finds the matching flag true must still
	 * handle a null setting here.
	 */
	private TauyouMachineTranslationSetting tauyouMachineTranslationSetting;
	private SmartMateMachineTranslationSetting smartMateMachineTranslationSetting;
	private BingMachineTranslationSetting bingMachineTranslationSetting;
  private SafabaMachineTranslationSetting safabaMachineTranslationSetting;

  /**
   * A fresh instance returns true here because of the field initializer, so code that wants this
   * option off must call the setter with false.
   */
  public boolean isUsesNotApprovedTranslationMemory() {return usesNotApprovedTranslationMemory;}
	public void setUsesNotApprovedTranslationMemory( boolean usesNotApprovedTranslationMemory) {this.usesNotApprovedTranslationMemory = usesNotApprovedTranslationMemory;}
	public boolean isNotEditableICE() {return notEditableICE;}
	public void setNotEditableICE(boolean notEditableICE) {this.notEditableICE = notEditableICE;}
	public boolean isUsesGoogleTranslation() {return usesGoogleTranslation;}
	public void setUsesGoogleTranslation(boolean usesGoogleTranslation) { this.usesGoogleTranslation = usesGoogleTranslation;}

	public boolean isUsesTauyouTranslation() {return usesTauyouTranslation;}
	public void setUsesTauyouTranslation(boolean usesTauyouTranslation) {this.usesTauyouTranslation = usesTauyouTranslation;}

	public TauyouMachineTranslationSetting getTauyouMachineTranslationSetting() {return tauyouMachineTranslationSetting;}
	public void setTauyouMachineTranslationSetting(TauyouMachineTranslationSetting tauyouMachineTranslationSetting) {this.tauyouMachineTranslationSetting = tauyouMachineTranslationSetting;}
	
	/**
	 * The accessor name uses the lower-case spelling Matemachine, while the settings accessors
	 * below spell SmartMate; both refer to the same engine pair of flag and setting.
	 */
	public boolean isUsesSmartMatemachineTranslation() {return usesSmartMatemachineTranslation;}
	public void setUsesSmartMatemachineTranslation(boolean usesSmartMatemachineTranslation) {this.usesSmartMatemachineTranslation = usesSmartMatemachineTranslation;}
	
	public SmartMateMachineTranslationSetting getSmartMateMachineTranslationSetting() {return smartMateMachineTranslationSetting;}
	public void setSmartMateMachineTranslationSetting(SmartMateMachineTranslationSetting smartMateMachineTranslationSetting) {this.smartMateMachineTranslationSetting = smartMateMachineTranslationSetting;}
	
	public boolean isUsesBingTranslation() {return usesBingTranslation;}
	public void setUsesBingTranslation(boolean usesBingTranslation) {this.usesBingTranslation = usesBingTranslation;}
	
	public BingMachineTranslationSetting getBingMachineTranslationSetting() {return bingMachineTranslationSetting;}
	public void setBingMachineTranslationSetting(BingMachineTranslationSetting bingMachineTranslationSetting) {this.bingMachineTranslationSetting = bingMachineTranslationSetting;}
	public SafabaMachineTranslationSetting getSafabaMachineTranslationSetting() {
		return safabaMachineTranslationSetting;
	}
	public void setSafabaMachineTranslationSetting(SafabaMachineTranslationSetting safabaMachineTranslationSetting) {
		this.safabaMachineTranslationSetting = safabaMachineTranslationSetting;
	}
	/**
	 * Writes all eleven fields, the seven booleans first and the four settings objects after, each
	 * settings object through its own toString, with null ones printed as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TranslationProperties ");
		builder.append("[usesNotApprovedTranslationMemory=");
		builder.append(usesNotApprovedTranslationMemory);
		builder.append(", notEditableICE=");
		builder.append(notEditableICE);
		builder.append(", usesGoogleTranslation=");
		builder.append(usesGoogleTranslation);
		builder.append(", usesTauyouTranslation=");
		builder.append(usesTauyouTranslation);
		builder.append(", usesSmartMatemachineTranslation=");
		builder.append(usesSmartMatemachineTranslation);
		builder.append(", usesBingTranslation=");
		builder.append(usesBingTranslation);
		builder.append(", usesSafabaTranslation=");
		builder.append(usesSafabaTranslation);
		builder.append(", tauyouMachineTranslationSetting=");
		builder.append(tauyouMachineTranslationSetting);
		builder.append(", smartMateMachineTranslationSetting=");
		builder.append(smartMateMachineTranslationSetting);
		builder.append(", bingMachineTranslationSetting=");
		builder.append(bingMachineTranslationSetting);
		builder.append(", safabaMachineTranslationSetting=");
		builder.append(safabaMachineTranslationSetting);
		builder.append("]");
		return builder.toString();
	}
  /**
   * These Safaba flag accessors come after toString, but they pair with
   * safabaMachineTranslationSetting the same way the other engine flags pair with theirs; the flag
   * starts false.
   */
  public boolean isUsesSafabaTranslation() {
    return usesSafabaTranslation;
  }
  public void setUsesSafabaTranslation(boolean usesSafabaTranslation) {
    this.usesSafabaTranslation = usesSafabaTranslation;
  }

	
}

package com.calrario.common.mailing;

/**
 * The templates a mail is made of, and the key (a folder, or a folder on the class path) that they are found under.
 */
public class TemplateFileTO {

	/**
	 * All four fields start null and the setters take any value, so a reader of this object has to
	 * cope with a name that was never set.
	 */
	private String templateName;
	private String footerMessageTemplateName;
	private String signatureTemplateName;
	private String templateResolverKey;

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getFooterMessageTemplateName() {
		return footerMessageTemplateName;
	}

	public void setFooterMessageTemplateName(String footerMessageTemplateName) {
		this.footerMessageTemplateName = footerMessageTemplateName;
	}

	public String getSignatureTemplateName() {
		return signatureTemplateName;
	}

	public void setSignatureTemplateName(String signatureTemplateName) {
		this.signatureTemplateName = signatureTemplateName;
	}

	public String getTemplateResolverKey() {
		return templateResolverKey;
	}

	public void setTemplateResolverKey(String templateResolverKey) {
		this.templateResolverKey = templateResolverKey;
	}

}

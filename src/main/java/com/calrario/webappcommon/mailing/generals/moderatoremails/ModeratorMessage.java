/*
 * Renders the moderator mail from a ModeratorMessageTO using the moderator.html Freemarker
 * template in the directory that the TO carries. The base class calls the hooks below: prepareData
 * fills the template fields, recipients and sender, and prepareLocalizedTexts registers the label
 * keys. The title is looked up by the key MODERATOR_MESSAGE_TITLE, with a separate default title.
 */
package com.calrario.webappcommon.mailing.generals.moderatoremails;

import com.calrario.common.locale.LocaleDescriptor;
import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.mailing.exceptions.MailPrepareException;
import com.calrario.common.text.TextUtils;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.mailing.generals.ACommonMessage;
import com.calrario.webappcommon.mailing.generals.CommonTemplateIds;

import java.util.Map;

/**
 * Mail sent to moderators, built from the moderator.html template.
 */
public class ModeratorMessage extends ACommonMessage {

	/**
	 * Holds all per-request data; set once in the constructor and only read afterwards.
	 */
	private ModeratorMessageTO moderatorMessageTO;
	
	public ModeratorMessage(Messages locale, ModeratorMessageTO moderatorMessageTO) {
		this.calraRioLocale = locale;
		this.moderatorMessageTO = moderatorMessageTO;
	}

	@Override
	protected String getFreemarkerTemplateDirectory() {
		return moderatorMessageTO.getFreemarkerDirectory();
	}
	
	@Override
	protected String obtainMailTemplate() {
		return "moderator.html";
	}

	
	@Override
	protected String getDefaultTemplateTitle() {
		return "MODERATOR MESSAGE";
	}

	@Override
	protected String getTemplateTitle() {
		return "MODERATOR_MESSAGE_TITLE";
	}

	@Override
	protected Map<String, String> getTemplateTitleMapReplacements() {
		// The title has no placeholders, so no replacement map is supplied.
		return null;
	}

	protected String getClient() {
		return null;
	}
	
	protected String getMailId() {
		return CommonTemplateIds.MODERATOR_MESSAGE.toString();
	}
	
	@Override
	protected String getApplicationName() {
		return moderatorMessageTO.getApplicationName();
	}        
	
	@Override
	protected String getHomePageURL() {
		return moderatorMessageTO.getHomePageURL();
	}

	protected void prepareData() throws MailPrepareException {
		
	    this.addField("client", moderatorMessageTO.getClient());
	    this.addField("userEmail", moderatorMessageTO.getAddress().getEmail());
	    this.addField("userFirstName", moderatorMessageTO.getPersonalBaseDetails().getFirstName());
	    this.addField("userId", moderatorMessageTO.getUserId());
	    this.addField("userLastName", moderatorMessageTO.getPersonalBaseDetails().getLastName());
		
		// Tags are encoded before newlines are replaced, so the user's own tags are encoded while
		// whatever the newline replacement inserts is left untouched.
		String message = moderatorMessageTO.getMessage();
		message = TextUtils.encodeTags(message);
		message = TextUtils.replaceNewLines(message);
		
	    this.addField("userMessage", message);
	    this.addField("username", moderatorMessageTO.getUsername());
				
		// Recipients are the support or sales addresses chosen by the servlet, and the locale
		// descriptor uses the default language for both of its values.
		this.addMailDetails(templateFileTO, moderatorMessageTO.getEmails(), new LocaleDescriptor(LocaleIANACodes.DEFAULT_LANGUAGE, LocaleIANACodes.DEFAULT_LANGUAGE));
		
        // The sender becomes the user's address only when one is present; otherwise the account's
        // sender is kept. The name is overridden the same way.
        if (moderatorMessageTO.getAddress() != null && !TextUtils.isEmpty(moderatorMessageTO.getAddress().getEmail())) {
            mailAccountTO.setSenderEmail(moderatorMessageTO.getAddress().getEmail());
        }
        
        if (!TextUtils.isEmpty(moderatorMessageTO.getUserFullName())) {
            mailAccountTO.setSenderName(moderatorMessageTO.getUserFullName());            
        }
        
	}
	
	/**
	 * Each label is registered under the same key it is looked up with.
	 */
	protected void prepareLocalizedTexts() {
		addLocalizedText("USER_SENT_MESSAGE", "USER_SENT_MESSAGE");
		addLocalizedText("CLIENT_LABEL", "CLIENT_LABEL");
		addLocalizedText("USER_EMAIL_LABEL", "USER_EMAIL_LABEL");
		addLocalizedText("USER_FIRST_NAME_LABEL", "USER_FIRST_NAME_LABEL");
		addLocalizedText("USER_ID_LABEL", "USER_ID_LABEL");
		addLocalizedText("USER_LAST_NAME_LABEL", "USER_LAST_NAME_LABEL");
		addLocalizedText("USER_MESSAGE_LABEL", "USER_MESSAGE_LABEL");
		addLocalizedText("USER_NAME_LABEL", "USER_NAME_LABEL");
		
	}	
}

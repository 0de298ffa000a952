/*
 * Base for general mail messages. init loads the mail account, the mail context and the template
 * description in that order. Building the template description calls back into the subclass's
 * template hooks. prepareMailAccountDetails later returns the cached account, and supervisors are
 * always an empty MailSupervisorsTO. prepareFooterLocalizedTexts adds three footer fields.
 */
package com.calrario.webappcommon.mailing.generals;

import com.google.common.collect.ImmutableMap;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.email.MailAccountDTO;
import com.calrario.common.email.MailSupervisorsTO;
import com.calrario.common.mailing.TemplateFileTO;
import com.calrario.common.mailing.exceptions.MailPrepareException;
import com.calrario.common.process.ProcessorException;
import com.calrario.webappcommon.mailing.ALocalizedMailMessage;
import com.calrario.xtmcommon.registry.BaseXTMRegistry;

public abstract class ACommonMessage extends ALocalizedMailMessage  {

	private MailAccountDTO mailAccount;
	
	protected TemplateFileTO templateFileTO;
	
	protected abstract String obtainMailTemplate();
	
	protected abstract String getFreemarkerTemplateDirectory();
	
	protected abstract String getApplicationName();
	
	protected abstract String getHomePageURL();
	
	/**
	 * Subclasses may override this to use a different footer template; the default is
	 * emailsFooterMessage.html.
	 */
	protected String getEmailsFooterMessageTemplate() {
		return CommonTemplateNames.EMAILS_FOOTER_MESSAGE;
	}
	
	protected String getSignatureTemplate() {
		return null;
	}
	
	protected void prepareFooterLocalizedTexts() {
		addLocalizedText(CommonTemplateFields.MESSAGE_AUTOMATICALLY_GENERATED, 
				CommonTemplateFields.MESSAGE_AUTOMATICALLY_GENERATED);
		addLocalizedText(CommonTemplateFields.IGNORE_THIS_MESSAGE, 
				CommonTemplateFields.IGNORE_THIS_MESSAGE);
		
		// ImmutableMap.of rejects null values, so getHomePageURL and getApplicationName must both
		// return non-null, or a NullPointerException is thrown here.
		addLocalizedText(CommonTemplateFields.MORE_INFORMATION, 
				CommonTemplateFields.MORE_INFORMATION, 
				ImmutableMap.of("home_page_url", getHomePageURL(), 
						"application_name", getApplicationName()));
	}
	
	@Override
	protected void init() throws ProcessorException, NotFoundException {
		mailAccount = CommonMailingUtils.obtainMailAccountTO();
		mailCtx = BaseXTMRegistry.getMailContext();
		// The subclass's obtainMailTemplate and the signature and footer hooks run during init, so
		// they must not depend on state set after init.
		templateFileTO = CommonMailingUtils.obtainTemplateFileTO(this,
				getFreemarkerTemplateDirectory());
	}
	
	@Override
	protected MailAccountDTO prepareMailAccountDetails() throws MailPrepareException {
		// Returns null if init has not run yet.
		return mailAccount;
	}
	
	@Override
	protected MailSupervisorsTO prepareMailSupervisorDetails() throws MailPrepareException {
		return new MailSupervisorsTO();
	}
}

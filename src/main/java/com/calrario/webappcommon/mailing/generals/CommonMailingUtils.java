/*
 * Static helpers used by ACommonMessage.init: one copies mail server settings from the registry's
 * MailContextHelper into a MailAccountDTO, and the other gathers a message's template names into a
 * TemplateFileTO.
 */
package com.calrario.webappcommon.mailing.generals;

import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.email.MailAccountDTO;
import com.calrario.common.mailing.TemplateFileTO;
import com.calrario.common.process.ProcessorException;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;
import com.calrario.xtmcommon.registry.helpers.MailContextHelper;

public class CommonMailingUtils {
	/**
	 * Builds a MailAccountDTO from the current MailContextHelper,
	 * with authentication enabled.
	 * 
	 * @return the MailAccountDTO based on the current MailContextHelper
	 * @throws NotFoundException
	 * @throws ProcessorException
	 */
	public static MailAccountDTO obtainMailAccountTO() throws NotFoundException, ProcessorException {
		MailContextHelper mailContextHelper = BaseXTMRegistryHelpers.getMailContextHelper();
		String user = mailContextHelper.getUser();
	 	String password = mailContextHelper.getPassword();
	 	String host = mailContextHelper.getHost();
	 	String prefix = mailContextHelper.getPrefix();
	 	String port = mailContextHelper.getPortSilently();
		MailAccountDTO mailDTO = new MailAccountDTO(host, port, user, password, false);
	 	// Authentication is switched on after construction whatever the helper holds, and the
	 	// prefix is applied separately because the constructor takes no prefix.
	 	mailDTO.setAuthentication(true);
	 	mailDTO.setPrefix(prefix);
	 	return mailDTO;
	}
	
	/**
	 * The protected template hooks of ACommonMessage are reachable here only because both classes
	 * share a package, since Java's protected access includes same-package access.
	 */
	public static TemplateFileTO obtainTemplateFileTO(ACommonMessage message,
			String freemarkerTemplateDirectory) {
		TemplateFileTO templateFileTO = new TemplateFileTO();
		templateFileTO.setFooterMessageTemplateName(message.getEmailsFooterMessageTemplate());
		templateFileTO.setSignatureTemplateName(message.getSignatureTemplate());
		templateFileTO.setTemplateName(message.obtainMailTemplate());
		// The template directory supplied by the message is stored as the resolver key.
		templateFileTO.setTemplateResolverKey(freemarkerTemplateDirectory);
		return templateFileTO;
	}
}

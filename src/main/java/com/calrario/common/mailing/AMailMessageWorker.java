/*
 * Defines a mail job that a FIFO queue runs. process calls the subclass hooks in a fixed order,
 * then renders FreeMarker templates from the collected fields and sends one HTML message over
 * SMTP. The hooks share state through protected fields, addField and addMailDetails. One of the
 * hooks must have called addMailDetails before rendering, because render and send use the template
 * and recipients it stores. Any checked failure along the way becomes one ProcessorException
 * naming the mail.
 */
package com.calrario.common.mailing;

import com.calrario.common.XTMLogger;
import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.email.MailAccountDTO;
import com.calrario.common.email.MailSupervisorsTO;
import com.calrario.common.fifo.IMessage;
import com.calrario.common.locale.LocaleDescriptor;
import com.calrario.common.mailing.exceptions.MailPrepareException;
import com.calrario.common.process.ProcessorException;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import freemarker.cache.ClassTemplateLoader;
import freemarker.cache.FileTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.TemplateException;

/**
 * A mail that builds itself when its queue processes it: the subclass gives the account, the fields and the
 * localized texts, the worker fills the FreeMarker templates with them and sends the result over SMTP.
 */
public abstract class AMailMessageWorker implements IMessage {

	protected static final XTMLogger LOGGER = new XTMLogger(AMailMessageWorker.class);

	/**
	 * send reads sender-email from this when the account gives no sender, so it must be set before
	 * then if that fallback is needed.
	 */
	protected IRegistryContext mailCtx;

	protected MailAccountDTO mailAccountTO;

	/**
	 * The template model collected through addField; a repeated name keeps its last value. render
	 * copies it, so footer and signature are added only to the copy.
	 */
	private final Map<String, Object> fields = new HashMap<String, Object>();

	private TemplateFileTO templateFileTO;

	private String[] recipients;

	protected abstract void init() throws ProcessorException, NotFoundException;

	protected abstract MailAccountDTO prepareMailAccountDetails() throws MailPrepareException;

	protected abstract MailSupervisorsTO prepareMailSupervisorDetails() throws MailPrepareException;

	protected abstract void prepareLocalizedTexts();

	protected abstract void prepareFooterLocalizedTexts();

	protected abstract void prepareData() throws MailPrepareException;

	protected abstract String getMailTitle();

	protected abstract String getMailId();

	protected void addField(String name, Object value) {
		fields.put(name, value);
	}

	/**
	 * Sets the templates and the recipients; a mail with no recipient is refused.
	 */
	protected void addMailDetails(TemplateFileTO templateFile, String[] emails, LocaleDescriptor localeDescriptor) throws MailPrepareException {
		// Refusing here keeps a message with no To address from reaching render and send; the
		// locale code is used only in the error text.
		if (emails == null || emails.length == 0) {
			throw new MailPrepareException("No recipient for mail " + getMailId() + " in " + localeDescriptor.getLocaleCode());
		}
		this.templateFileTO = templateFile;
		this.recipients = emails;
	}

	/**
	 * Builds the mail and sends it.
	 */
	@Override
	public void process() throws ProcessorException {
		try {
			// Order matters: init runs first so later hooks can use what it sets up, and
			// mailAccountTO is assigned before the hooks that follow.
			init();
			mailAccountTO = prepareMailAccountDetails();
			prepareMailSupervisorDetails();
			prepareLocalizedTexts();
			prepareFooterLocalizedTexts();
			prepareData();
			// Rendering comes before sending, so a template error aborts before any SMTP
			// connection is opened.
			send(render());
			LOGGER.info("Mail " + getMailId() + " sent to " + String.join(", ", recipients));
		} catch (NotFoundException | MailPrepareException | MessagingException | IOException | TemplateException e) {
			// Unchecked exceptions are not caught and leave process unchanged.
			throw new ProcessorException("Mail " + getMailId() + " not sent: " + e.getMessage(), e);
		}
	}

	private String render() throws IOException, TemplateException {
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_33);
		cfg.setDefaultEncoding("UTF-8");
		String key = templateFileTO.getTemplateResolverKey();
		File folder = new File(key);
		// A key that names an existing directory loads templates from disk. Otherwise the key is
		// read as a classpath path, and the leading slash makes it resolve from the classpath root
		// rather than this class's package.
		cfg.setTemplateLoader(folder.isDirectory() ? new FileTemplateLoader(folder) : new ClassTemplateLoader(getClass(), "/" + key));
		Map<String, Object> model = new HashMap<String, Object>(fields);
		// The footer is rendered and put into the model before the signature is rendered, so the
		// signature and then the main template can both use it. A field named footer or signature
		// is overwritten in the copy.
		model.put("footer", fill(cfg, templateFileTO.getFooterMessageTemplateName(), model));
		model.put("signature", fill(cfg, templateFileTO.getSignatureTemplateName(), model));
		return fill(cfg, templateFileTO.getTemplateName(), model);
	}

	private String fill(Configuration cfg, String templateName, Map<String, Object> model) throws IOException, TemplateException {
		// A missing template name yields empty text instead of an error, which makes footer and
		// signature optional.
		if (templateName == null) {
			return "";
		}
		StringWriter out = new StringWriter();
		cfg.getTemplate(templateName).process(model, out);
		return out.toString();
	}

	private void send(String body) throws MessagingException, NotFoundException {
		Properties props = new Properties();
		props.put("mail.smtp.host", mailAccountTO.getHost());
		if (mailAccountTO.getPort() != null) {
			props.put("mail.smtp.port", mailAccountTO.getPort());
		}
		// A login needs both the flag and a non-empty user; with authentication true and user "",
		// the mail goes without login and mail.smtp.auth is false.
		boolean auth = mailAccountTO.isAuthentication() && mailAccountTO.getUser() != null && !mailAccountTO.getUser().isEmpty();
		props.put("mail.smtp.auth", String.valueOf(auth));
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		// The account's sender comes first; the registry lookup throws NotFoundException when
		// neither source gives one.
		String sender = mailAccountTO.getSenderEmail() != null ? mailAccountTO.getSenderEmail() : mailCtx.getString("sender-email");
		try {
			message.setFrom(new InternetAddress(sender, mailAccountTO.getSenderName(), "UTF-8"));
		} catch (IOException e) {
			// Encoding the personal name can throw UnsupportedEncodingException, an IOException,
			// and rewrapping keeps send within its declared exceptions.
			throw new MessagingException(e.getMessage(), e);
		}
		for (String recipient : recipients) {
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
		}
		String prefix = mailAccountTO.getPrefix() == null ? "" : mailAccountTO.getPrefix();
		// The subject is the prefix followed by the title: prefix [Calr] and title Invoice give
		// [Calr] Invoice.
		message.setSubject(prefix + getMailTitle(), "UTF-8");
		// Sent as text/html in UTF-8, whatever the templates produce.
		message.setText(body, "UTF-8", "html");
		// Credentials go to Transport.send only when auth was enabled above, which matches
		// mail.smtp.auth.
		if (auth) {
			Transport.send(message, mailAccountTO.getUser(), mailAccountTO.getPassword());
		} else {
			Transport.send(message);
		}
	}

}

/*
 * Reads mail settings from the mail context. For a missing key, the host, user, password and
 * prefix getters throw NotFoundException, the port getter returns null, and the two address-list
 * getters throw ProcessorException.
 */
package com.calrario.xtmcommon.registry.helpers;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.process.ProcessorException;

/**
 * Mail account and moderator addresses (keys "mail/...").
 */
public class MailContextHelper {

	private final IRegistryContext context;

	public MailContextHelper(IRegistryContext context) {
		this.context = context;
	}

	public String getHost() throws NotFoundException {
		return context.getString("host");
	}

	/**
	 * @return the SMTP port, or null when not set
	 */
	public String getPortSilently() {
		// A missing port is not an error here; the caller gets null and decides what to use
		// instead.
		try {
			return context.getString("port");
		} catch (NotFoundException e) {
			return null;
		}
	}

	public String getUser() throws NotFoundException {
		return context.getString("user");
	}

	public String getPassword() throws NotFoundException {
		return context.getString("password");
	}

	/**
	 * @return the text put before mail titles
	 */
	public String getPrefix() throws NotFoundException {
		return context.getString("prefix");
	}

	public String[] getSupportMails() throws ProcessorException {
		return getMails("support-mails");
	}

	public String[] getSalesMails() throws ProcessorException {
		return getMails("sales-mails");
	}

	private String[] getMails(String key) throws ProcessorException {
		try {
			// Splits on commas together with any whitespace around them: the value "a , b" gives
			// {"a", "b"}. An empty value gives a single empty entry, not an empty array.
			return context.getString(key).split("\\s*,\\s*");
		} catch (NotFoundException e) {
			throw new ProcessorException(e.getMessage(), e);
		}
	}

}

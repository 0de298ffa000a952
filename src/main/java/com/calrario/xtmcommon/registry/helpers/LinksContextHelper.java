/*
 * Reads application and web-service addresses from the links context. A missing key becomes a
 * ProcessorException, so callers handle one exception type for every address.
 */
package com.calrario.xtmcommon.registry.helpers;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.process.ProcessorException;

/**
 * Addresses of the applications and web services (keys "links/...").
 */
public class LinksContextHelper {

	private final IRegistryContext context;

	public LinksContextHelper(IRegistryContext context) {
		this.context = context;
	}

	public String getCurrentApplicationURL() throws ProcessorException {
		return get("current-application-url");
	}

	public String getRequestAuthorizerWebserviceLink() throws ProcessorException {
		return get("request-authorizer-webservice");
	}

	public String getSaaSManagerLink() throws ProcessorException {
		return get("saas-manager");
	}

	/**
	 * Keeps the NotFoundException as the cause together with its message, which names the full
	 * key, for example "links/saas-manager".
	 */
	private String get(String key) throws ProcessorException {
		try {
			return context.getString(key);
		} catch (NotFoundException e) {
			throw new ProcessorException(e.getMessage(), e);
		}
	}

}

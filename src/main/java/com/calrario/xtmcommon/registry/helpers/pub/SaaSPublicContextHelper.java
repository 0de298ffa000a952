package com.calrario.xtmcommon.registry.helpers.pub;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;

/**
 * Public addresses of the SaaS web pages (keys "public/saas/...").
 */
public class SaaSPublicContextHelper {

	private final IRegistryContext context;

	public SaaSPublicContextHelper(IRegistryContext context) {
		this.context = context;
	}

	public String getWebPageURL() throws NotFoundException {
		// Base address for the relative page getters below; nothing is cached, each call reads the
		// registry again.
		return context.getString("web-page-url");
	}

	/**
	 * @return the page, relative to {@link #getWebPageURL()}, where a full account is registered
	 */
	public String getWebPageFullAccountPage() throws NotFoundException {
		return context.getString("web-page-full-account-page");
	}

	/**
	 * @return the cloud page, relative to {@link #getWebPageURL()}
	 */
	public String getXTMCloudPage() throws NotFoundException {
		return context.getString("xtm-cloud-page");
	}

	public String getLoginNewsPageURL() throws NotFoundException {
		return context.getString("login-news-page-url");
	}

}

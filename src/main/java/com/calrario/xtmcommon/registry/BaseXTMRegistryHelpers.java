/*
 * Builds a new typed helper over a registry context on each call. A helper's key "x" is looked up
 * as "prefix/x", for example "mail/host".
 */
package com.calrario.xtmcommon.registry;

import com.calrario.common.process.ProcessorException;
import com.calrario.xtmcommon.registry.helpers.CommonContextHelper;
import com.calrario.xtmcommon.registry.helpers.LinksContextHelper;
import com.calrario.xtmcommon.registry.helpers.MailContextHelper;

/**
 * Typed access to the common, links and mail parts of the registry.
 */
public class BaseXTMRegistryHelpers {

	/**
	 * The settings file is loaded only once by BaseXTMRegistry, so a fresh helper per call only
	 * rereads values from memory.
	 */
	public static CommonContextHelper getCommonContextHelper() throws ProcessorException {
		return new CommonContextHelper(BaseXTMRegistry.getContext("common"));
	}

	public static LinksContextHelper getLinksContextHelper() throws ProcessorException {
		return new LinksContextHelper(BaseXTMRegistry.getContext("links"));
	}

	/**
	 * getMailContext uses the same "mail" prefix as the other contexts built here.
	 */
	public static MailContextHelper getMailContextHelper() throws ProcessorException {
		return new MailContextHelper(BaseXTMRegistry.getMailContext());
	}

}

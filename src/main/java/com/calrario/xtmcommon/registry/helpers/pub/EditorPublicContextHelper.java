/*
 * Reads editor settings from the public editor context. The segment counts come back as raw
 * strings, so parsing and range checks are left to callers. Only the browser-blocking flag is
 * converted, and it is the only getter here that wraps a missing key in a ProcessorException.
 */
package com.calrario.xtmcommon.registry.helpers.pub;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.process.ProcessorException;

/**
 * Public settings of the editor (keys "public/editor/...").
 */
public class EditorPublicContextHelper {

	private final IRegistryContext context;

	public EditorPublicContextHelper(IRegistryContext context) {
		this.context = context;
	}

	/**
	 * Returned unparsed, so a value that is not a number only fails where a caller parses it.
	 */
	public String getSegmentsPerPageDefaultNumber() throws NotFoundException {
		return context.getString("segments-per-page-default");
	}

	/**
	 * @return the choices of segments per page, separated by ","
	 */
	public String getSegmentsPerPageAvailableNumbers() throws NotFoundException {
		return context.getString("segments-per-page-available");
	}

	public String getMaxSegmentsPerPageNumberIE7() throws NotFoundException {
		return context.getString("max-segments-per-page-ie7");
	}

	public String getMaxSegmentsPerPageNumberIE8() throws NotFoundException {
		return context.getString("max-segments-per-page-ie8");
	}

	public String getMaxSegmentsPerPageNumberIE9() throws NotFoundException {
		return context.getString("max-segments-per-page-ie9");
	}

	public boolean blockIncompatibleBrowsers() throws ProcessorException {
		try {
			// Boolean.parseBoolean reads "true" in any letter case as true and every other value
			// as false; a wrong value does not raise an error.
			return context.getBoolean("block-incompatible-browsers");
		} catch (NotFoundException e) {
			throw new ProcessorException(e.getMessage(), e);
		}
	}

}

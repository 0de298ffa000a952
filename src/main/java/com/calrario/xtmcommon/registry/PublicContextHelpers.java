/*
 * Creates helpers over nested public registry contexts. A path like "public/editor" turns the key
 * "x" into "public/editor/x", which is checked first as a JVM system property and then in the
 * settings file.
 */
package com.calrario.xtmcommon.registry;

import com.calrario.common.process.ProcessorException;
import com.calrario.xtmcommon.registry.helpers.pub.EditorPublicContextHelper;
import com.calrario.xtmcommon.registry.helpers.pub.SaaSPublicContextHelper;

/**
 * Typed access to parts of the public registry context.
 */
public class PublicContextHelpers {

	public static EditorPublicContextHelper getEditorPublicContextHelper() throws ProcessorException {
		return new EditorPublicContextHelper(BaseXTMRegistry.getContext("public/editor"));
	}

	public static SaaSPublicContextHelper getSaaSPublicContextHelper() throws ProcessorException {
		return new SaaSPublicContextHelper(BaseXTMRegistry.getContext("public/saas"));
	}

}

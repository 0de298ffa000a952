package com.calrario.xtmcommon.registry;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.process.ProcessorException;

/**
 * Registry part of the integration with outside systems (keys "integration/...").
 */
public class XTRFIntegrationXTMRegistry {

	public static IRegistryContext getIntegrationContext() throws ProcessorException {
		// Package-private getContext is reachable because this class shares the registry package.
		return BaseXTMRegistry.getContext("integration");
	}

}

/*
 * Turns a selector into a registry key and reads the ITS path under it. String concatenation
 * writes a null namespace as null, so extension xml without a namespace looks up
 * its-maps/extension=xml/xmlns=null/path.
 */
package com.calrario.common.its.chain;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;

/**
 * The ITS files configured in a registry context, under "its-maps/extension=EXT/xmlns=NAMESPACE/path".
 */
public class ItsConfiguration {

	private final IRegistryContext itsCtx;

	public ItsConfiguration(IRegistryContext itsCtx) {
		this.itsCtx = itsCtx;
	}

	public String getItsPathFromConfiguration(ItsSelectorTO itsSelectorTO) throws NotFoundException {
		return itsCtx.getString("its-maps/extension=" + itsSelectorTO.getFileExtension() + "/xmlns=" + itsSelectorTO.getNamespaceURI() + "/path");
	}

}

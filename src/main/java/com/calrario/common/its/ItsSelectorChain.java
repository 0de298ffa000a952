package com.calrario.common.its;

import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.its.chain.ItsConfiguration;
import com.calrario.common.its.chain.ItsSelectorLink;
import com.calrario.common.its.chain.ItsSelectorTO;

/**
 * Chooses the ITS file configured for the document's extension and namespace, then the one configured for the
 * extension alone (namespace "null"); "" when neither is.
 */
public class ItsSelectorChain implements ItsSelectorLink {

	@Override
	public String getItsFile(ItsSelectorTO itsSelectorTO, ItsConfiguration itsConfig) {
		try {
			return itsConfig.getItsPathFromConfiguration(itsSelectorTO);
		} catch (NotFoundException e) {
			try {
				// Second try with a null namespace, which the key writes as "xmlns=null".
				return itsConfig.getItsPathFromConfiguration(new ItsSelectorTO(itsSelectorTO.getFileExtension(), null));
			} catch (NotFoundException e2) {
				// An empty path instead of an exception: callers must take "" as no ITS file.
				return "";
			}
		}
	}

}

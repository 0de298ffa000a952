package com.calrario.common.its.chain;

/**
 * A link of the chain that chooses the ITS file for a document.
 */
public interface ItsSelectorLink {

	/**
	 * @return the ITS file's path, or "" when no link knows one
	 */
	String getItsFile(ItsSelectorTO itsSelectorTO, ItsConfiguration itsConfig);

}

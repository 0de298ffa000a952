package com.calrario.tm.xml.its.doc;

import com.calrario.tm.process.workflow.NotSupportedException;

/**
 * Gives the command that makes ITS rules for the named chain.
 */
public class ItsFromDocFactory {

	public static final String DEMO_CHAINS = "demo.chains";

	public static ItsFromDoc getInstance(String chainName, String catalog) throws NotSupportedException {
		// Only the demo chain exists; any other name, null included, throws. The catalog only goes
		// into the message.
		if (!DEMO_CHAINS.equals(chainName)) {
			throw new NotSupportedException("No ITS chain " + chainName + (catalog == null ? "" : " in " + catalog));
		}
		return new ItsFromDoc();
	}

}

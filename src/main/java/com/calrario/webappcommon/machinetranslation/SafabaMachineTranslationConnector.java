/*
 * Translates text through the secure client held in the settings, after passing the text through
 * BrowserTextUtils.convertWbrToProperTags. An access error from that client becomes an
 * unsuccessful response carrying its message. Any other failure becomes a
 * MachineTranslationException.
 */
package com.calrario.webappcommon.machinetranslation;

import com.calrario.tm.api.specifications.exceptions.MachineTranslationException;
import com.calrario.webappcommon.machinetranslation.to.MachineTranslationResponse;
import com.calrario.webappcommon.utilities.BrowserTextUtils;
import com.calrario.webapps.preparators.editor.v2.SafabaMachineTranslationSetting;

import safaba.api.SafabaSecureClient;
import safaba.server.TranslatorAccessException;

public class SafabaMachineTranslationConnector implements
		IMachineTranslationConnector {
	/**
	 * A fixed end-client label, sent with every translate call.
	 */
	private static final String SAFABA_END_CLIENT_LSP = "XTM-International";
	private SafabaMachineTranslationSetting settings;

	public SafabaMachineTranslationConnector(
			SafabaMachineTranslationSetting settings) {
		this.settings = settings;
	}

	@Override
	public MachineTranslationResponse getTranslation(String text)
			throws MachineTranslationException {
		// Every path that returns assigns this, so null is never returned.
		MachineTranslationResponse response = null;
		try {
			String textToTranslate = BrowserTextUtils
					.convertWbrToProperTags(text);

			// The client lives in the settings, so connectors built over the same settings share
			// it, and the lock below applies across all of them.
			SafabaSecureClient secureClient = settings.getSecureClient();
			/*
			 * The shared Safaba client is used by one caller at a time
			 */
			synchronized (secureClient) {

				String translation = secureClient.translate(SAFABA_END_CLIENT_LSP,
						settings.getLanguageComtinationPair(), textToTranslate);

				response = new MachineTranslationResponse();
				response.setSuccess(true);
				response.setTranslation(translation);
			}

		} catch (TranslatorAccessException e) {
			// This catch comes before the generic one, so an access error is reported as data with
			// success false and the exception's message, not thrown.
			response = new MachineTranslationResponse();
			response.setSuccess(false);
			response.setError(e.getMessage());
		} catch (Exception e) {
			throw new MachineTranslationException(
					"Unable to obtain translation from Safaba or the response is corrupted.",
					e);
		}
		return response;
	}

}

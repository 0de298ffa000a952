/*
 * Passes each lookup straight to the wrapped Messages.
 */
package com.calrario.l10n.providers;

import com.calrario.l10n.Messages;
import com.calrario.xtmcommon.configuration.helpers.ILocalizationProvider;

/**
 * {@link ILocalizationProvider} reading its texts from {@link Messages}.
 */
public class MessagesLocalizationProvider implements ILocalizationProvider {

	private final Messages messages;

	public MessagesLocalizationProvider(Messages messages) {
		this.messages = messages;
	}

	@Override
	public String getMessage(String group, String key) {
		// A text absent in both locales comes back as the key, and the miss is logged.
		return messages.get(group, key);
	}

}

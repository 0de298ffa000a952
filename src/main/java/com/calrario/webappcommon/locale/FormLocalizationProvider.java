/*
 * Adapts a Messages object to ILocalizationProvider, and each lookup returns null when no Messages
 * object was given.
 */
package com.calrario.webappcommon.locale;

import com.calrario.l10n.Messages;
import com.calrario.xtmcommon.configuration.helpers.ILocalizationProvider;

/**
 * Implementation of {@link ILocalizationProvider} connected to Messages
 * 
 */
public class FormLocalizationProvider implements ILocalizationProvider {

    private final Messages messages;

    public FormLocalizationProvider(Messages calraRioLocale) {
        this.messages = calraRioLocale;
    }

    @Override
    public String getMessage(String group, String key) {
        String result = null;
        // A null Messages is allowed at construction time, so the check keeps lookups from
        // failing.
        if (messages != null) {
            result = messages.get(group, key);
        }
        return result;
    }

    public String getNullableMessage(String group, String key) {
        // Unlike getMessage, this calls the longer Messages.get overload with FALLBACK_TYPE.NULL.
        String result = messages != null ? messages.get(group, key, false, Messages.FALLBACK_TYPE.NULL, true) : null;
        return result;
    }

    public String getLocale() {
        String result = messages != null ? messages.getLocale() : null;
        return result;
    }
}

/*
 * Adds localized texts to a mail message as template fields: a subclass first calls
 * prepareLocalizationMap to load a Messages bundle, then each addLocalizedText overload looks up a
 * key and passes the text to addField under the given field name. Overloads without a group
 * argument read from MAILING_TEXTS_GROUP, while getMailTitle reads from MAILING_GROUP. Order
 * matters: any call made before the bundle is loaded adds no field.
 */
package com.calrario.webappcommon.mailing;

import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.locale.LocaleDescriptor;
import com.calrario.common.mailing.AMailMessageWorker;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.locale.LocalizationUtils;

import java.util.Map;

/**
 * Base for mail messages whose texts come from a locale bundle; every lookup is skipped while
 * calraRioLocale is null.
 */
public abstract class ALocalizedMailMessage extends AMailMessageWorker implements MailingGroupCommons {

	protected Messages calraRioLocale;
	
	/**
	 * A failed lookup is only logged, leaving calraRioLocale as it was, so later addLocalizedText
	 * calls add no field at all.
	 */
	protected void prepareLocalizationMap(LocaleDescriptor localeDescriptor) {
		try {
			calraRioLocale = LocalizationUtils.obtainLocale(localeDescriptor);
		} catch (Exception e) {
			LOGGER.error(ExceptionUtil.getStackTrace(e));
		}
	}

	protected void addLocalizedText(String name, String elementName) {
		if (calraRioLocale != null) {
			addField(name, calraRioLocale.get(MAILING_TEXTS_GROUP, elementName));		
		}
	}
	
	/**
	 * Keys and replacement arrays are paired by index, so replacements must be at least as long as
	 * elementNames or the loop throws ArrayIndexOutOfBoundsException. For example, keys {"A","B"}
	 * with replacements {{"x"},{}} add one field holding a two-element array.
	 */
	protected void addLocalizedText(String name, String[] elementNames, String[][] replacements) {
		if (calraRioLocale != null) {
			String[] localized = new String[elementNames.length];
			int length = elementNames.length;
			for (int i = 0; i < length; i++) {
				localized[i] = calraRioLocale.get(MAILING_TEXTS_GROUP, elementNames[i], replacements[i]);
			}
			addField(name, localized);
		}
		
	}
	
	protected void addLocalizedText(String name, String elementName, String[] replacements) {
		if (calraRioLocale != null) {
			addField(name, calraRioLocale.get(MAILING_TEXTS_GROUP, elementName, replacements));
		}
	}
	
	protected void addLocalizedText(String name, String elementName, Map<String, String> replacements) {
		if (calraRioLocale != null) {
			addField(name, calraRioLocale.get(MAILING_TEXTS_GROUP, elementName, replacements));
		}
	}
	
	protected void addLocalizedText(String name, String group, String elementName) {
		if (calraRioLocale != null) {
			addField(name, calraRioLocale.get(group, elementName));
		}
	}
	
	/**
	 * Returns null when no bundle is loaded, whereas getMessage returns an empty string in the
	 * same case; choose whichever the caller can handle.
	 */
	protected String getLocalizedText(String group, String elementName) {
		String text = null;
		if (calraRioLocale != null) {
			 text = calraRioLocale.get(group, elementName);
		}
		return text;
	}
	
	protected void addLocalizedText(String name, String group, String elementName, String[] replacements) {
		if (calraRioLocale != null) {
			addField(name, calraRioLocale.get(group, elementName, replacements));
		}
	}
	
	protected String getMessage(String group, String elementName) {
		String message = "";
		if (calraRioLocale != null) {
			message = calraRioLocale.get(group, elementName);
		}
		return message;
	}
	
	protected abstract String getDefaultTemplateTitle();

	protected abstract String getTemplateTitle();
	
	protected abstract Map<String, String> getTemplateTitleMapReplacements();
	
	/**
	 * The subclass's default title is used only when no bundle is loaded; otherwise the
	 * getTemplateTitle key is looked up in MAILING_GROUP with the map replacements, and
	 * getDefaultTemplateTitle is never called.
	 */
	protected String getMailTitle() {		
		return (calraRioLocale == null)? 
					getDefaultTemplateTitle() : 
					calraRioLocale.get(MAILING_GROUP, getTemplateTitle(), getTemplateTitleMapReplacements());
	}
}

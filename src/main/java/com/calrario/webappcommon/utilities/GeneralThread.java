package com.calrario.webappcommon.utilities;

import com.calrario.l10n.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * The abstract base thread collecting localized messages and form validations.
 * 
 */
public abstract class GeneralThread extends Thread {
	/**
	 * The calraRioLocale: Messages.
	 */
	private Messages calraRioLocale = null;
	/**
	 * The errorMessages: list of string.
	 */
	private List<String> errorMessages = new ArrayList<String>();
	/**
	 * The successMessages: list of string.
	 */
	private List<String> successMessages = new ArrayList<String>();
	/**
	 * The formValidatorList: list of form validator item.
	 */
	private List<FormValidatorItem> formValidatorList = new ArrayList<FormValidatorItem>();

	/**
	 * It saves the error message.
	 * 
	 * @param group
	 *            (String).
	 * @param localeElement
	 *            (String) .
	 */
	protected void addErrorMessage(final String group, final String localeElement) {
		// Unlike GeneralClass, duplicates are kept here.
		errorMessages.add(getMessage(group, localeElement));
	}

	/**
	 * It saves the error message.
	 * 
	 * @param group
	 *            (String).
	 * @param localeElement
	 *            (String).
	 * @param replacements
	 *            (String[]).
	 */
	protected void addErrorMessage(final String group, final String localeElement, final String[] replacements) {
		errorMessages.add(getMessage(group, localeElement, replacements));
	}

	/**
	 * Form message validation .
	 * 
	 * @param fieldName
	 *            (String).
	 * @param message
	 *            (String).
	 */
	protected void addFormValidation(final String fieldName, final String message) {
		// Each call adds a separate item, so one field can have several entries, unlike the merged
		// map in GeneralClass.
		formValidatorList.add(new FormValidatorItem(fieldName, message));
	}

	/**
	 * It saves the success message.
	 * 
	 * @param group
	 *            (String).
	 * @param localeElement
	 *            (String).
	 */
	protected void addSuccessMessage(final String group, final String localeElement) {
		successMessages.add(getMessage(group, localeElement));
	}

	/**
	 * It saves the success message.
	 * 
	 * @param group
	 *            (String).
	 * @param localeElement
	 *            (String).
	 * @param replacements
	 *            (String[]).
	 */
	protected void addSuccessMessage(final String group, final String localeElement, final String[] replacements) {
		successMessages.add(getMessage(group, localeElement, replacements));
	}

	/**
	 * Get message from bundles.
	 * 
	 * @param group
	 *            (String).
	 * @param localeElement
	 *            (String).
	 * @return message (String).
	 */
	protected String getMessage(final String group, final String localeElement) {
		// Without a locale the key itself is returned as the message.
		return (calraRioLocale == null) ? localeElement : calraRioLocale.get(group, localeElement);
	}

	/**
	 * Get message from bundles with parameter replacement.
	 * 
	 * @param group
	 *            (String).
	 * @param localeElement
	 *            (String).
	 * @param replacements
	 *            (String[]).
	 * @return the message.
	 */
	protected String getMessage(final String group, final String localeElement, final String[] replacements) {
		return (calraRioLocale == null) ? localeElement : calraRioLocale.get(group, localeElement, replacements);
	}

	/**
	 * @return the boolean value if there are any error messages.
	 */
	protected boolean hasErrorMessages() {
		return (errorMessages.size() > 0);
	}
	/**
     * @return the boolean value if there are any success messages.
     */
    protected boolean hasSuccessMessages() {
        return (successMessages.size() > 0);
    }       /**
     * @return the calraRioLocale
     */
    public Messages getCalraRioLocale() {
        return calraRioLocale;
    }
            /**
     * @param calraRioLocale
     *            the calraRioLocale to set
     */
    public void setCalraRioLocale(final Messages calraRioLocale) {
        this.calraRioLocale = calraRioLocale;
    }

    /**
     * @return the errorMessages
     */
    public List<String> getErrorMessages() {
        // Returns the live list, so other threads see later additions without synchronization.
        return errorMessages;
    }

    /**
     * @return the errorMessages as message elements
     */
    public StringBuffer getErrorMessagesInXmlString() {
        StringBuffer messages = new StringBuffer();
        for (String msg : errorMessages) {
            // Message text is inserted without XML escaping.
            messages.append("<message>").append(msg).append("</message>");
        }
        return messages;
    }
            /**
     * @param errorMessages
     *            the errorMessages to set
     */
    public void setErrorMessages(final List<String> errorMessages) {
        // Passing null makes later add calls and hasErrorMessages throw.
        this.errorMessages = errorMessages;
    }


    /**
     * @return the successMessages
     */
    public List<String> getSuccessMessages() {
        return successMessages;
    }

    /**
     * @return the successMessages as message elements
     */
    public StringBuffer getSuccessMessagesInXmlString() {
        StringBuffer messages = new StringBuffer();
        for (String msg : successMessages) {
            messages.append("<message>").append(msg).append("</message>");
        }
        return messages;
    }
    
    /**
     * @param successMessages
     *            the successMessages to set
     */
    public void setSuccessMessages(final List<String> successMessages) {
        this.successMessages = successMessages;
    }

    /**
     * Returns from field validator .
     * 
     * @return the list of form validation.
     */
    public List<FormValidatorItem> getFormValidatorList() {
        return formValidatorList;
    }
    
    /**
     * Set form validation list
     * 
     * @param formValidatorList
     *            list of form validation items
     */
    public void setFormValidatorList(final List<FormValidatorItem> formValidatorList) {
        this.formValidatorList = formValidatorList;
    }
}

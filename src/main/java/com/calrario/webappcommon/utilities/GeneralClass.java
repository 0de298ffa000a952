/*
 * Collects the outcome of work done by a subclass: localized error and success messages, per-field
 * form validation messages, a numeric state and a list of ExceptionTO objects. Every
 * message-adding overload that takes a group and key resolves its text through getMessage, which
 * returns the bare key when no Messages object has been set, so setCalraRioLocale must be called
 * first for translated text. The collected messages are read back as live lists or as concatenated
 * message elements, and the exceptions are serialized to text or to a byte stream.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.common.exception.ExceptionTO;
import com.calrario.l10n.Messages;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class collecting localized messages, form validations and exceptions.
 */
public abstract class GeneralClass {
	private Messages calraRioLocale = null;
	private List<String> errorMessages = new ArrayList<>();
	private List<String> successMessages = new ArrayList<>();
	private Map<String, FormValidatorItem> formValidatorMap = new HashMap<>();
	private int state;
	/**
	 * Stays null until an exception is added or a list is set, so getExceptionTOs can return null,
	 * unlike the message lists, which start empty.
	 */
	private List<ExceptionTO> exceptionTOs;

	/**
	 * It saves the error message, unless the same message is already saved.
	 * 
	 * @param group
	 * @param localeElement
	 */
	protected void addErrorMessage(final String group, final String localeElement) {
		// Only this overload skips duplicates, and it compares resolved text, so two keys that
		// translate to the same text are stored once; the other overloads always append.
		String message = getMessage(group, localeElement);
		if (!errorMessages.contains(message)) {
			errorMessages.add(message);
		}
	}

	protected void addErrorMessage(final String group, final String localeElement, final String[] replacements) {
		errorMessages.add(getMessage(group, localeElement, replacements));
	}

	protected void addErrorMessage(final String group, final String localeElement, @SuppressWarnings("rawtypes") final Map replacements) {
		errorMessages.add(getMessage(group, localeElement, replacements));
	}

	protected void addErrorMessage(final String localizedMessage) {
		errorMessages.add(localizedMessage);
	}

	/**
	 * Merges messages per field name: adding "Required" and then "Too long" for the same field
	 * leaves one item whose message is "Required<br />Too long".
	 */
	protected void addFormValidation(final String fieldName, final String message) {
		FormValidatorItem item = formValidatorMap.get(fieldName);
		if (item == null) {
			item = new FormValidatorItem(fieldName, message);
			formValidatorMap.put(fieldName, item);
		} else {
			// No separator is used when the existing message is null or empty, so a null message
			// followed by "X" becomes just "X".
			String separator = "";
			if (item.getMessage() != null && item.getMessage().length() != 0) {
				separator = "<br />";
			}

			final String newMessage = (item.getMessage() == null ? "" : item.getMessage()) + separator + message;
			item.setMessage(newMessage);
		}
	}

	/**
	 * Unlike addFormValidationList, putAll replaces any existing item with the same field name
	 * instead of joining the messages.
	 */
	protected void addFormValidationMap(final Map<String, FormValidatorItem> validationList) {
		if (validationList != null) {
			formValidatorMap.putAll(validationList);
		}
	}

	protected void addFormValidationList(final List<FormValidatorItem> validationList) {
		if (validationList != null) {
			// Each item goes through addFormValidation, so messages for a field already in the map
			// are joined with the break separator.
			for (FormValidatorItem formValidatorItem : validationList) {
				addFormValidation(formValidatorItem.getFieldName(), formValidatorItem.getMessage());
			}
		}
	}

	protected void addSuccessMessage(final String group, final String localeElement) {
		successMessages.add(getMessage(group, localeElement));
	}

	protected void addSuccessMessage(final String group, final String localeElement, final String[] replacements) {
		successMessages.add(getMessage(group, localeElement, replacements));
	}

	protected void addSuccessMessage(final String localizedMessage) {
		successMessages.add(localizedMessage);
	}

	protected void addSuccessMessages(final List<String> successMessages) {
		// ArrayList.addAll throws NullPointerException for a null list, unlike the null-checked
		// form validation and exception adders.
		this.successMessages.addAll(successMessages);
	}

	protected void addErrorMessages(final List<String> errorMessages) {
		this.errorMessages.addAll(errorMessages);
	}

	protected void addMessages(final List<String> successMessages, final List<String> errorMessages) {
		this.successMessages.addAll(successMessages);
		this.errorMessages.addAll(errorMessages);
	}

	protected String getMessage(final String group, final String localeElement) {
		// Without a Messages object the key itself becomes the message text, which keeps callers
		// working when no locale has been set.
		return (calraRioLocale == null) ? localeElement : calraRioLocale.get(group, localeElement);
	}

	protected String getMessage(final String group, final String localeElement, final String[] replacements) {
		return (calraRioLocale == null) ? localeElement : calraRioLocale.get(group, localeElement, replacements);
	}

	protected String getMessage(final String group, final String localeElement, @SuppressWarnings("rawtypes") final Map replacements) {
		return (calraRioLocale == null) ? localeElement : calraRioLocale.get(group, localeElement, replacements);
	}

	/**
	 * @return the boolean value if there are any error messages.
	 */
	protected boolean hasErrorMessages() {
		return (errorMessages.size() > 0);
	}          /**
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
        // Returns the field itself, so changes made by the caller show up in this object's
        // messages.
        return errorMessages;
    }

    /**
     * @return the errorMessages as message elements
     */
    public StringBuilder getErrorMessagesInXmlString() {
    	StringBuilder messages = new StringBuilder();
        for (String msg : errorMessages) {
            // Each message is inserted verbatim between tags, so "A" and "B" give
            // "<message>A</message><message>B</message>"; no messages give an empty builder.
            messages.append("<message>").append(msg).append("</message>");
        }
        return messages;
    }
            /**
     * @param errorMessages
     *            the errorMessages to set
     */
    public void setErrorMessages(final List<String> errorMessages) {
        // Replaces the list reference, so later adds go into the caller's list.
        this.errorMessages = errorMessages;
    }


    /**
     * @return the successMessages
     */
    public List<String> getSuccessMessages() {
        return successMessages;
    }

	public StringBuilder getSuccessMessagesInXmlString() {
		StringBuilder messages = new StringBuilder();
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
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * @param state
     *            the state to set
     */
    public void setState(final int state) {
        this.state = state;
    }

	public Map<String, FormValidatorItem> getFormValidatorMap() {
		return formValidatorMap;
	}

	public void setFormValidatorMap(final Map<String, FormValidatorItem> formValidatorMap) {
		// Later addFormValidation calls modify the map passed in here.
		this.formValidatorMap = formValidatorMap;
	}

	protected void addExceptionTO(final ExceptionTO e) {
		// Creates the list on first use, matching the null start of the field.
		if (exceptionTOs == null) {
			exceptionTOs = new ArrayList<ExceptionTO>();
		}
		exceptionTOs.add(e);
	}

	protected void addExceptionTO(List<ExceptionTO> newExceptionTOs) {
		if (newExceptionTOs != null) {
			if (exceptionTOs == null) {
				exceptionTOs = new ArrayList<ExceptionTO>();
			}
			exceptionTOs.addAll(newExceptionTOs);
		}
	}

	public String serializeExceptions() {
		StringBuilder builder = new StringBuilder();
		if(exceptionTOs != null) {
			for (ExceptionTO exceptionTO : exceptionTOs) {
				// Each entry is written with its toString followed by a "---" line; no exceptions
				// give an empty string.
				builder.append(exceptionTO).append("\n---\n");
			}
		}
		return builder.toString();
	}

	public InputStream serializeExceptionsToStream() {
		// getBytes uses the platform default charset, so non-ASCII text in the exceptions depends
		// on the JVM setting.
		InputStream stream = new ByteArrayInputStream(serializeExceptions().getBytes());
		return stream;
	}

	public List<ExceptionTO> getExceptionTOs() {
		return exceptionTOs;
	}

	public void setExceptionTOs(final List<ExceptionTO> exceptionTOs) {
		this.exceptionTOs = exceptionTOs;
	}

}

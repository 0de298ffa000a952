/*
 * Serializes the editor's keyboard shortcut configuration to XML through a StAX writer.
 * writeDocument stores the ConfigurationSaver and the writer in fields that the private helpers
 * read, so it must be the entry point. The output is one "shortcuts" element holding one child per
 * entry of ShortcutsCommon.SUPPORTED_BROWSERS, each filled with "action" elements for that
 * browser's shortcuts.
 */
package com.calrario.webapps.preparators.editor.configuration.shortcuts;

import com.calrario.webapps.preparators.editor.configuration.ConfigurationSaver;

import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class ShortcutsStaxWriterProcessor {
	
	/**
	 * Both fields are null until writeDocument assigns them, and each helper dereferences them, so
	 * calling a helper before writeDocument would throw NullPointerException.
	 */
	private ConfigurationSaver configurationSaver = null;
	private XMLStreamWriter xmlWriter = null;

	public void writeDocument(ConfigurationSaver configurationSaver, XMLStreamWriter xmlWriter) throws XMLStreamException {
		this.configurationSaver = configurationSaver;
		this.xmlWriter = xmlWriter;
		xmlWriter.writeStartDocument("UTF-8", "1.0");
		writeShortcuts();
		// Closes the "shortcuts" element that writeShortcuts opens but leaves open.
		xmlWriter.writeEndElement();
		xmlWriter.writeEndDocument();
	}

	private void writeShortcuts() throws XMLStreamException {
		
		xmlWriter.writeStartElement("shortcuts");
		for (int i = 0; i < ShortcutsCommon.SUPPORTED_BROWSERS.length; i++) {
			xmlWriter.writeStartElement(ShortcutsCommon.SUPPORTED_BROWSERS[i]);
			// Attributes have to be written before any child element, because a StAX writer
			// accepts attributes only directly after a start element.
			writeBrowserAttributes(ShortcutsCommon.SUPPORTED_BROWSERS[i]);
			writeShortcutsForBrowser(ShortcutsCommon.SUPPORTED_BROWSERS[i]);
			xmlWriter.writeEndElement();
		}
	}

	private void writeShortcutsForBrowser(String currentBrowser) throws XMLStreamException {
		
		// A null shortcuts map or a browser with no entry gives no "action" elements, so that
		// browser's element is written empty.
		List<ShortcutItem> shortcuts = configurationSaver.getAllShortcuts() == null ? null
				: configurationSaver.getAllShortcuts().get(currentBrowser);
		if (shortcuts != null) {
			for (ShortcutItem currentShortcut : shortcuts) {
				xmlWriter.writeStartElement("action");
				xmlWriter.writeAttribute("id", currentShortcut.getShortcutId());
				xmlWriter.writeAttribute("alt", Boolean.toString(currentShortcut.getAlt()));
				xmlWriter.writeAttribute("ctrl", Boolean.toString(currentShortcut.getCtrl()));
				xmlWriter.writeAttribute("shift", Boolean.toString(currentShortcut.getShift()));
				xmlWriter.writeAttribute("keycode", currentShortcut.getShortcutCode());
				xmlWriter.writeAttribute("isFunctionKey", Boolean.toString(currentShortcut.getIsFunctionKey()));
				xmlWriter.writeAttribute("description", currentShortcut.getShortcutDescription());
				xmlWriter.writeEndElement();
			}
		}
	}

	/**
	 * write attributes for particular browser
	 */
	private void writeBrowserAttributes(String browserId) throws XMLStreamException {
		
		// Only the "ff-macintosh" element gets the macintoshChecked attribute, and every other
		// browser element is written without attributes.
		if ("ff-macintosh".equals(browserId)) {
			xmlWriter.writeAttribute("macintoshChecked",
					Boolean.toString(configurationSaver.getShortcutsConfig().isMacintoshChecked()));
		}
	}

}

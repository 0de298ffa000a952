/*
 * Walks a StAX event stream of the shortcuts file with a small state machine: the shortcuts root,
 * then one element per shortcut group, then action elements inside each group. Start and end tags
 * move the state one level in or out, and a tag that does not fit the current level throws
 * XMLStreamException. Each action becomes a ShortcutItem built from its attributes and appended to
 * its group's list in the saver's map. The ff-macintosh element also sets the macintoshChecked
 * flag.
 */
package com.calrario.webapps.preparators.editor.configuration.shortcuts;

import static com.calrario.webapps.preparators.editor.configuration.shortcuts.ShortcutsCommon.*;

import com.calrario.webapps.preparators.editor.configuration.ConfigurationSaver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ShortcutsStaxReaderProcessor {

	/**
	 * Set by parseDocument and read by the attribute helpers, so those helpers only work during a
	 * parse.
	 */
	private ConfigurationSaver configurationSaver = null;
	private XMLStreamReader xmlReader = null;
	
	/**
	 * Nesting level from ShortcutsCommon; it starts at STATE_SHORTCUTS because int fields default
	 * to zero.
	 */
	private int state;
	/**
	 * Name of the currently open group element, used as the map key for each action read inside
	 * it.
	 */
	private String browser;
	
	public ShortcutsStaxReaderProcessor() {}
	
	/**
	 * Parses xml file and saves it in Configuration.
	 */
	public void parseDocument(ConfigurationSaver configurationSaver, XMLStreamReader xmlReader) 
						throws XMLStreamException {
		this.configurationSaver = configurationSaver;
		this.xmlReader = xmlReader;
		
		// The reader starts on START_DOCUMENT, so the first next() moves to the first real event.
		int event = xmlReader.next();
		
		while (event != XMLStreamConstants.END_DOCUMENT) {
			
			switch (event) {
				case XMLStreamConstants.START_ELEMENT: 
					processStartElement(xmlReader.getLocalName());
					break;
					
				case XMLStreamConstants.END_ELEMENT: 
					processEndElement(xmlReader.getLocalName());
					break;
					
				case XMLStreamConstants.CHARACTERS: 
				case XMLStreamConstants.CDATA:
					//do nothing everything is in attributes
					processText(xmlReader.getText()); 
					break; 
				default:						
					break;
			}
			
			event = xmlReader.next();
		}
		
		// Closing the StAX reader does not close the underlying stream; the caller closes that.
		xmlReader.close();
	}

	/**
	 * Takes appropriate action for specified node.
	 * 
	 * @param tagName - name of opened tag
	 * @throws XMLStreamException - wrong file - tags are in in wrong state
	 */
	private void processStartElement(String tagName) 
					throws XMLStreamException {
		// Example: for <shortcuts><ff><action .../></ff></shortcuts> the state goes from 0 to 1 at
		// shortcuts, from 1 to 2 at ff, and from 2 to 3 at action.
		switch (state){
			case STATE_SHORTCUTS: 
				if (NODE_SHORTCUTS.equals(tagName)) {
					state = STATE_BROWSER_SHORTCUTS;
				} else {
					throw new XMLStreamException("File corrupt: invalid state for new elements (NODE_SHORTCUTS).");
				}
				break;
				
			case STATE_BROWSER_SHORTCUTS:
				if (NODE_FF.equals(tagName) 
						|| NODE_IE.equals(tagName)
						|| NODE_CHROME.equals(tagName)
						|| NODE_CHROME_MACINTOSH.equals(tagName)
						|| NODE_SAFARI.equals(tagName)
						|| NODE_ANDROID.equals(tagName)
						) {
					browser = tagName;
					state = STATE_ACTION;
				} else if (NODE_FF_MACINTOSH.equals(tagName)){
					browser = tagName;
					state = STATE_ACTION;
					readBrowserAttributes();
				} else {
					throw new XMLStreamException("File corrupt: invalid state for new elements.");
				}
				break;
				
			case STATE_ACTION:
				if (NODE_ACTION.equals(tagName)) {
					state = STATE_INSIDE_ACTION;
					readShortcutsAttributes();
				} else {
					throw new XMLStreamException("File corrupt: invalid state for new elements.");
				}
				break;
			// In STATE_INSIDE_ACTION every start tag lands here, so action elements cannot contain
			// child elements.
			default:
				throw new XMLStreamException("File corrupt: invalid state for new elements.");
		}
	}
	
	/**
	 * Returns the state to the enclosing level when a node is closed.
	 * 
	 * @param tagName
	 * @throws XMLStreamException
	 */
	private void processEndElement(String tagName) 
					throws XMLStreamException {
		switch (state){
		// Closing the root leaves the state at STATE_BROWSER_SHORTCUTS; only the shortcuts end tag
		// is accepted here.
		case STATE_BROWSER_SHORTCUTS: 
			if (!NODE_SHORTCUTS.equals(tagName)) {
				throw new XMLStreamException("File corrupt: invalid state for new elements (STATE_BROWSER_SHORTCUTS).");
			}
			break;
			
		case STATE_ACTION:
			if (NODE_FF.equals(tagName) 
					|| NODE_IE.equals(tagName)
					|| NODE_CHROME.equals(tagName)
					|| NODE_FF_MACINTOSH.equals(tagName)
					|| NODE_CHROME_MACINTOSH.equals(tagName)
					|| NODE_SAFARI.equals(tagName)
					|| NODE_ANDROID.equals(tagName)
					) {
				state = STATE_BROWSER_SHORTCUTS;
			} else {
				throw new XMLStreamException("File corrupt: invalid state for new elements (STATE_ACTION).");
			}
			break;
			
		case STATE_INSIDE_ACTION:
			if (NODE_ACTION.equals(tagName)) {
				state = STATE_ACTION;
			} else {
				throw new XMLStreamException("File corrupt: invalid state for new elements (STATE_INSIDE_ACTION).");
			}
			break;
		// Reached for an end tag in STATE_SHORTCUTS, that is, before the root has been opened.
		default:
			throw new XMLStreamException("File corrupt: invalid state for end elements.");
		}
	}
	
	/**
	 * Text is ignored; all data is read from attributes.
	 * 
	 * @param text
	 */
	private void processText(String text) {

	}
	
	/**
	 * Reads attributes from node.
	 * 
	 * @throws XMLStreamException - attributes have wrong names.
	 */
	private void readShortcutsAttributes() 
					throws XMLStreamException{
		int attribCount = xmlReader.getAttributeCount();
		ShortcutItem shortcutItem = new ShortcutItem();
		
		// Attributes are matched by local name in any order, and any name outside the seven known
		// ones aborts the parse. An absent attribute leaves the field's default: false for flags,
		// null for strings.
		for (int i = 0; i < attribCount; i++) {
			if (ATTR_SHORTCUT_ID.equals(xmlReader.getAttributeLocalName(i))) {
				shortcutItem.setShortcutId(xmlReader.getAttributeValue(i));
			} else if (ATTR_ALT.equals(xmlReader.getAttributeLocalName(i))) {
				// Boolean.parseBoolean gives true only for "true" in any letter case, so alt="yes"
				// or alt="1" yields false.
				shortcutItem.setAlt(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
			} else if (ATTR_CTRL.equals(xmlReader.getAttributeLocalName(i))) {
				shortcutItem.setCtrl(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
			} else if (ATTR_SHIFT.equals(xmlReader.getAttributeLocalName(i))) {
				shortcutItem.setShift(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
			} else if (ATTR_KEYCODE.equals(xmlReader.getAttributeLocalName(i))) {
				shortcutItem.setShortcutCode(xmlReader.getAttributeValue(i));
			} else if (ATTR_ISFUNCTIONKEY.equals(xmlReader.getAttributeLocalName(i))) {
				shortcutItem.setIsFunctionKey(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
			} else if (ATTR_DESCRIPTION.equals(xmlReader.getAttributeLocalName(i))) {
				shortcutItem.setShortcutDescription(xmlReader.getAttributeValue(i));
			} else {
				throw new XMLStreamException("File corrupt: bad attribute: " + xmlReader.getAttributeLocalName(i));
			}
		}
		
		// The map is created on first use; after this check and the next one, the group's list is
		// sure to exist.
		if (configurationSaver.getAllShortcuts() == null) {
			configurationSaver.setAllShortcuts(new HashMap<String, List<ShortcutItem>>());
			configurationSaver.getAllShortcuts().put(browser, new ArrayList<ShortcutItem>());
		}
		
		if (configurationSaver.getAllShortcuts().get(browser) == null) {
			configurationSaver.getAllShortcuts().put(browser, new ArrayList<ShortcutItem>());
		}
		
		// Items are appended in document order with no check for duplicate ids, so reading two
		// files into one saver keeps both sets.
		configurationSaver.getAllShortcuts().get(browser).add(shortcutItem);
	}

	/**
	 * Read attributes from browser group node
	 * 
	 * @throws XMLStreamException
	 */
	private void readBrowserAttributes() throws XMLStreamException {
		int attribCount = xmlReader.getAttributeCount();
		for (int i = 0; i < attribCount; i++) {
			if (ATTR_MACINTOSH_CHECKED.equals(xmlReader.getAttributeLocalName(i))) {
				// Boolean.valueOf gives true only for "true" in any letter case.
				configurationSaver.getShortcutsConfig().setMacintoshChecked(Boolean.valueOf(xmlReader.getAttributeValue(i)));
			} else {
				throw new XMLStreamException("File corrupt: bad attribute: " + xmlReader.getAttributeLocalName(i));
			}
		}
	}
}

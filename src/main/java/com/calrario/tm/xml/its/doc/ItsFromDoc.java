/*
 * Builds an ITS rules document from the source DOM found in the chain context. It walks the source
 * and collects the local names of elements that hold non-blank direct text. It then writes one
 * rule marking every element untranslatable, followed by one rule per collected name marking it
 * translatable. The result is kept in a field and read through getDocument, so getDocument returns
 * null before execute runs, and each execute replaces the previous result.
 */
package com.calrario.tm.xml.its.doc;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Makes the ITS rules of a document (context key "input.instance"): nothing is translated but the elements that hold
 * text of their own.
 */
public class ItsFromDoc implements Command {

	public static final String ITS_NS = "http://www.w3.org/2005/11/its";

	private Document document;

	@Override
	public boolean execute(Context context) throws ParserConfigurationException {
		// Throws ClassCastException if the key holds something other than a Document, and
		// NullPointerException on the next call if the key is absent.
		Document source = (Document) context.get("input.instance");
		// The set drops repeats and keeps first-seen order, so an element name met ten times
		// yields one rule, placed where the name first appeared.
		Set<String> textElements = new LinkedHashSet<String>();
		collectTextElements(source.getDocumentElement(), textElements);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		document = factory.newDocumentBuilder().newDocument();
		Element rules = document.createElementNS(ITS_NS, "its:rules");
		rules.setAttribute("version", "1.0");
		document.appendChild(rules);
		// Written before the yes rules, so those later, more specific rules take precedence under
		// ITS rule order.
		addRule(rules, "//*", "no");
		for (String name : textElements) {
			// Matches by local name, so prefixed or namespaced elements with that name also match.
			addRule(rules, "//*[local-name()='" + name + "']", "yes");
		}
		// Returning false tells Commons Chain to go on to the next command.
		return false;
	}

	private void addRule(Element rules, String selector, String translate) {
		Element rule = document.createElementNS(ITS_NS, "its:translateRule");
		rule.setAttribute("selector", selector);
		rule.setAttribute("translate", translate);
		rules.appendChild(rule);
	}

	private void collectTextElements(Element element, Set<String> names) {
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				collectTextElements((Element) child, names);
			} else if (child.getNodeType() == Node.TEXT_NODE && !child.getNodeValue().trim().isEmpty()) {
				// Adds the parent element's name, not the text node's. getLocalName is null for
				// nodes built without namespace awareness, so the node name is used instead. For
				// example, <p>Hi <b>there</b></p> adds p, then b.
				names.add(element.getLocalName() == null ? element.getNodeName() : element.getLocalName());
			}
		}
	}

	public Document getDocument() {
		return document;
	}

}

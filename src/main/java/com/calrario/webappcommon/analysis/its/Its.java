package com.calrario.webappcommon.analysis.its;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.its.ItsException;
import com.calrario.common.its.ItsSelectorChain;
import com.calrario.common.its.chain.ItsConfiguration;
import com.calrario.common.its.chain.ItsSelectorLink;
import com.calrario.common.its.chain.ItsSelectorTO;
import com.calrario.common.its.chain.ItsSelectorTOFactory;
import com.calrario.common.xml.XMLUtils;
import com.calrario.common.xml.XMLUtilsException;
import com.calrario.tm.process.workflow.NotSupportedException;
import com.calrario.tm.xml.its.doc.ItsFromDoc;
import com.calrario.tm.xml.its.doc.ItsFromDocFactory;

import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.commons.chain.Context;
import org.apache.commons.chain.impl.ContextBase;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

public class Its {

	/**
	 * Gets ITS file. Chooses right ITS file based on {@link ItsSelectorChain} and
	 * {@link ItsConfiguration} object.
	 * 
	 * @param xmlDoc
	 *            xml document for which is generated ITS
	 * @param fileName
	 *            input file name
	 * @param itsConfig
	 *            {@link ItsConfiguration}
	 * @return chosen ITS ({@link ItsSelectorChain})
	 * @throws ItsException
	 *             if NPE occurs
	 */
	public static String getItsFile(Document xmlDoc, String fileName, ItsConfiguration itsConfig) throws ItsException {
		String itsFile = "";
		String itsDirectoryPath = "";
		try {
			ItsSelectorLink chain = new ItsSelectorChain();
			ItsSelectorTO itsSelectorTO = ItsSelectorTOFactory.create(fileName, xmlDoc);
			itsFile = chain.getItsFile(itsSelectorTO, itsConfig);
		} catch (NullPointerException npe) {
			throw new ItsException(npe);
		}
		// An empty result stays empty, so callers can test for "no ITS found". The directory
		// prefix is currently empty, so the file name is returned unchanged.
		return "".equals(itsFile) ? itsFile : itsDirectoryPath + itsFile;
	}

	/**
	 * Gets path of ITS which is stored in configuration using the which depends
	 * of file extension and namespace in input document.
	 * 
	 * @param fileExtension
	 *            input file extension
	 * @param namespaceURI
	 *            input namespace
	 * @param itsCtx
	 *            ITS context
	 * @return file path to ITS file
	 * @throws ItsException
	 */
	public static String getItsPathFromConfiguration(String fileExtension, String namespaceURI,
			IRegistryContext itsCtx) throws ItsException {
		String itsFilePath = "";
		try {
			// Looks up a key built from both the extension and the namespace. For example, "xml"
			// with "urn:a" reads its-maps/extension=xml/xmlns=urn:a/path. A null namespace becomes
			// the text "null".
			itsFilePath = itsCtx.getString("its-maps/extension=" + fileExtension + "/xmlns=" + namespaceURI + "/path");
		} catch (NotFoundException e) {
			throw new ItsException(e);
		}
		return itsFilePath;
	}

	/**
	 * Gets namespace URI from document.
	 * 
	 * @param xmlDoc
	 *            {@link Document}
	 * @return namespace URI
	 */
	public static String getNamespaceUriFromXmlDoc(Document xmlDoc) {
		String namespace = "";
		if (xmlDoc != null) {
			namespace = xmlDoc.getDocumentElement().getNamespaceURI();
		}
		return namespace;
	}

	/**
	 * @param srcDoc
	 * @param tmpItsFile
	 * @param itsConfig
	 * @throws ItsException
	 */
	public static void createIts(final Document srcDoc, final String tmpItsFile,
									final ItsConfiguration itsConfig) throws ItsException {
		Context map = new ContextBase();
		map.put("input.type", "document");
		map.put("input.instance", srcDoc);
		try {
			final ItsFromDoc its = ItsFromDocFactory.getInstance("demo.chains", null);
			its.execute(map);
			final Document itsDoc = its.getDocument();
			addHTMLIts(srcDoc, itsDoc, itsConfig);
			XMLUtils.serializeDocumentToFile(itsDoc, true, tmpItsFile);
		} catch (NotSupportedException e) {
			throw new ItsException(e);
		} catch (XMLUtilsException e) {
			throw new ItsException(e);
		} catch (Exception e) {
			throw new ItsException(e);
		}
	}

	/**
	 * Adds ITS for html content in xml document.
	 * 
	 * @param srcDoc
	 *            source xml document
	 * @param itsDoc
	 *            generated ITS document
	 * @param itsConfig
	 *            {@link ItsConfiguration}
	 * @throws TransformerException
	 * @throws ItsException
	 * @throws XMLUtilsException
	 * @throws NotFoundException
	 */
	public static void addHTMLIts(Document srcDoc, Document itsDoc, ItsConfiguration itsConfig) throws TransformerException, ItsException, XMLUtilsException, NotFoundException {
		// add html rules to its
		if (XPathAPI.selectNodeList(srcDoc, "//calrario-html").getLength() > 0) {
			ItsSelectorTO itsSelectorTO = ItsSelectorTOFactory.createForHTML();
			String itsFile = itsConfig.getItsPathFromConfiguration(itsSelectorTO);

			Document htmlItsDoc = XMLUtils.readDocumentFromFile(itsFile, false);
			// Selects the direct child elements of the HTML ITS root. Each is copied as a deep
			// import, so nested rules come along with their parent once.
			NodeIterator htmlItsRules = XPathAPI.selectNodeIterator(htmlItsDoc.getDocumentElement(), "*");
			// Old calrario-html rules are removed before the new ones are appended, so repeated
			// calls do not pile up duplicate rules.
			removeCalrarioHhtmlRules(itsDoc.getDocumentElement());
			Node node;
			while ((node = htmlItsRules.nextNode()) != null) {
				itsDoc.getDocumentElement().appendChild(itsDoc.importNode(node, true));
			}
		}
	}

	/**
	 * Adds ITS for html content in XML document.
	 * @param srcDoc
	 * @param itsPath
	 * @param itsConfig
	 * @throws TransformerException
	 * @throws XMLUtilsException
	 * @throws ItsException
	 * @throws NotFoundException
	 */
	public static void addHTMLIts(final Document srcDoc, final String itsPath, final ItsConfiguration itsConfig) throws TransformerException, XMLUtilsException, ItsException, NotFoundException {
		Document itsDoc = XMLUtils.readDocumentFromFile(itsPath, false);
		addHTMLIts(srcDoc, itsDoc, itsConfig);
	}

	/**
	 * Recursively removes descendant elements whose selector mentions calrario-html. It returns
	 * true when itsEle itself matches, so the caller removes it; the root is never removed.
	 */
	private static boolean removeCalrarioHhtmlRules(Element itsEle) {
		NodeList childs = itsEle.getChildNodes();
		int size = childs.getLength();
		// Removal waits until the loop ends, because the live NodeList would shift indexes during
		// iteration.
		Set<Node> nodesToDelete = new HashSet<Node>();
		for (int i = 0; i < size; i++) {
			if (childs.item(i) instanceof Element) {
				Element child = (Element) childs.item(i);
				if (removeCalrarioHhtmlRules(child)) {
					nodesToDelete.add(child);
				}
			}
		}

		for (Node node : nodesToDelete) {
			itsEle.removeChild(node);
		}

		// getAttribute returns "" when the attribute is absent, so elements without a selector are
		// kept.
		String rule = itsEle.getAttribute("selector");
		if (rule != null && rule.contains("calrario-html")) {
			return true;
		} else {
			return false;
		}

	}
}

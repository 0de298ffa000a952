/*
 * Parses one XML response string into result objects. The constructor wraps the string in a single
 * XMLStreamReader. Each parse method hands that same reader to a dedicated parser class, runs it
 * and returns what the parser collected. An XMLStreamReader only moves forward, so a second parse
 * call on the same instance continues from wherever the first stopped; use one instance per
 * response.
 */
package com.calrario.webservices.mediators.tmmanager;

import com.calrario.common.xml.XmlReaderFactory;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryDocument;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryUnits;
import com.calrario.webservices.mediators.tmmanager.objects.TagInstruction;
import com.calrario.webservices.mediators.tmmanager.results.ImportMemory;
import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.ImportMemoryStaxParser;
import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.NotClosingTagsException;
import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.ObtainDocumentsStaxParser;
import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.ObtainUnitsStaxParser;
import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.ProcessUpdatedUnitStaxParser;
import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.TooManyClosingTagsException;

import java.io.StringReader;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class TmManagerStaxParser {

	/**
	 * Created once in the constructor and shared by every parse method.
	 */
	private XMLStreamReader xmlReader=null;
	
	
	
	/**
	 * @throws XMLStreamException 
	 * 
	 */
	public TmManagerStaxParser(String xmlContent) throws XMLStreamException {
		// A null xmlContent makes the StringReader constructor throw NullPointerException before
		// any reader is built.
		StringReader strReader=new StringReader(xmlContent);
		this.xmlReader=XmlReaderFactory.getXMLStreamReader(strReader,false);
	}
	
	
	/**
	 * processStatus is called directly on the parser's result, so this relies on the parser
	 * producing a non-null ImportMemory.
	 */
	public ImportMemory parseImportMemoryResponse() throws XMLStreamException{
		ImportMemory importMemory=null;
		ImportMemoryStaxParser parser=new ImportMemoryStaxParser(this.xmlReader);
		parser.parse();
		importMemory=parser.getImportMemory();
		importMemory.processStatus();
		return importMemory;
	}
	
	
	
	public MemoryDocument[] parseObtainDocumentsResponse() throws XMLStreamException{
		MemoryDocument memoryDocuments[]=null;
		ObtainDocumentsStaxParser parser=new ObtainDocumentsStaxParser(this.xmlReader);
		parser.parse();
		memoryDocuments=parser.getMemoryDocuments();
		return memoryDocuments;
	}
	
	/**
	 * The tag instruction map is passed through unchanged to the units parser.
	 */
	public MemoryUnits parseObtainMemoryUnitsResponse(Map<String, String> tagInstructionsMap) throws XMLStreamException{
		MemoryUnits memoryUnits=null;
		ObtainUnitsStaxParser parser=new ObtainUnitsStaxParser(this.xmlReader);
		parser.parse(tagInstructionsMap);
		memoryUnits=parser.getMemoryUnits();
		return memoryUnits;
	}
	
	
	
	

	/**
	 * Besides stream errors, this can fail with NotClosingTagsException or
	 * TooManyClosingTagsException from the parser. The returned String is the parser's collected
	 * text.
	 */
	public String parseUpdatedUnit(Map<String, TagInstruction> tagInstructions) throws XMLStreamException, NotClosingTagsException, TooManyClosingTagsException {

		String response=null;
		ProcessUpdatedUnitStaxParser parser=new ProcessUpdatedUnitStaxParser(this.xmlReader);
		parser.parse(tagInstructions);
		response=parser.getText();
		return response;
	}
	
	
	
	
	
	
	
	
	
	
	
}

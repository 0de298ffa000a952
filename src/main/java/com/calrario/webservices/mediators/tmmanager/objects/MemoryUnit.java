/*
 * Builds the source and target of one translation unit from a stream of text, open-tag and
 * close-tag calls, keeping each side both as a flat markup string and as a tree of MemoryTag
 * nodes. Each side has a depth counter that open calls raise and close calls lower; getInternalTag
 * uses it to find the child list of the latest open element, where the next text or tag goes. The
 * tagInstructions map, keyed by SOURCE or TARGET, decides whether tags are written raw or escaped
 * inside a span template. Open and close calls on a side must pair up for the tree to match the
 * string.
 */
package com.calrario.webservices.mediators.tmmanager.objects;

import com.calrario.common.text.TextUtils;
import com.calrario.common.text.TextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryUnit {
	private long id;
	private String tuId;
	private String state;
	/**
	 * Starts empty rather than null, so the appends never produce a leading "null".
	 */
	private String source = new String();
	private List<com.calrario.webservices.mediators.tmmanager.objects.MemoryTag> sourceEleements = new ArrayList<com.calrario.webservices.mediators.tmmanager.objects.MemoryTag>();
	/**
	 * Current nesting depth on the source side; at zero, text and tags go into the top-level list.
	 */
	private int sourceInternalNumber = 0;
	private String target = new String();
	private List<com.calrario.webservices.mediators.tmmanager.objects.MemoryTag> targetEleements = new ArrayList<com.calrario.webservices.mediators.tmmanager.objects.MemoryTag>();
	private int targetInternalNumber = 0;
	
	// Tag instructions used to create a span if the tags are to be masked
	Map<String, String> tagInstructions;
	
	public MemoryUnit() {
		// An empty map means no templates, so tags are written as plain markup.
		tagInstructions = new HashMap<String, String>();
	}
	
	public MemoryUnit ( Map<String, String> tagInstructions ) {
		this.tagInstructions = tagInstructions;
	}
	
	public void addSourceText (String text) {
		if (text!=null && text.length() > 0) {
			// Escaping happens before both the string append and the tree node, so both hold the
			// same escaped text.
			text = TextUtils.encodeXMLSpecials(text);
			this.source += text;
			MemoryTag textTag = this.createTextTag(text);
			getInternalTag(sourceEleements,sourceInternalNumber).add(textTag);
		}
	}
	
	public void addSourceTag ( String tagName, String tagAttributes ) {
		MemoryTag tag = this.createTag(tagName, tagAttributes);
		// The tag is placed at the current depth before the counter rises, which makes it the last
		// element of that level and the parent of whatever follows.
		source += spanTheStartTag ( "SOURCE", tag ) ;
		getInternalTag(sourceEleements, sourceInternalNumber).add(tag);
		sourceInternalNumber ++;
	}
	
	public void closeSourceTag ( String tagName ) {
		source += spanTheEndTag("SOURCE", tagName);
		// Only the counter changes here, and tagName is used only for the written end tag; if
		// closes outnumber opens the counter goes negative, getInternalTag's loop then does not
		// run, and later items land at the top level.
		sourceInternalNumber--;
	}
	
	public void addTargetText (String text) {
		if (text!=null && text.length() > 0) {
			text = TextUtils.encodeXMLSpecials(text);
			this.target += text;
			MemoryTag textTag = this.createTextTag(text);
			getInternalTag(targetEleements,targetInternalNumber).add(textTag);
		}
	}
	
	public void addTargetTag ( String tagName, String tagAttributes ) {
		MemoryTag tag = this.createTag(tagName, tagAttributes);
		target += spanTheStartTag ( "TARGET", tag ) ;
		getInternalTag(targetEleements, targetInternalNumber).add(tag);
		targetInternalNumber ++;
	}
	
	public void closeTargetTag ( String tagName ) {
		target += spanTheEndTag( "TARGET", tagName );
		targetInternalNumber--;
	}

	private MemoryTag createTag ( String tagName, String tagAttributes ) {
		MemoryTag tag = new MemoryTag();
		// Element nodes are marked with type 2; text nodes from createTextTag get type 1.
		tag.setTagType(2);
		tag.setTagName(tagName);
		tag.setAttributes(tagAttributes);
		return tag;
	}
	
	private MemoryTag createTextTag (String text) {
		MemoryTag tag = new MemoryTag();
		tag.setTagType(1);
		tag.setContent(text);
		return tag;
	}
	
	private List<MemoryTag> getInternalTag ( List<MemoryTag> firstLevelTags, int internalTagNumber ) {
		List<MemoryTag> tagsList = firstLevelTags;
		// Each step descends into the last element of the current level. Example: after
		// addSourceTag("b", "") and addSourceTag("i", ""), the depth is 2 and the next text goes
		// into the elements of i inside b; at depth n the walk needs a last element at every
		// level, which balanced open calls provide.
		for (int i=0;i<internalTagNumber;i++) {
			tagsList = tagsList.get(tagsList.size()-1).getElements();
		}
		return tagsList;
	}
	
	/**
	 * Writes the start tag escaped inside the span template of the parent tag,
	 * or as a plain tag if the parent tag has no template
	 * @param parentTag - SOURCE or TARGET
	 * @param tag - MemoryTag object
	 * @return
	 */
	private String spanTheStartTag ( String parentTag, MemoryTag tag ) {
		StringBuffer spanTag = new StringBuffer();
		String spanTemplate = tagInstructions.get( parentTag );
		
		// With template T, tag b and attributes x="1" the result is T&lt;b x="1"&gt;<wbr
		// /></span>; without a template it is <b x="1">, and the space is written even when the
		// attributes are empty.
		if ( spanTemplate != null ) {
			spanTag.append(spanTemplate)
				.append("&lt;")
				.append(tag.getTagName())
				.append(" ")
				.append(tag.getAttributes())
				.append("&gt;")
				.append("<wbr /></span>");
		} else {
			spanTag.append ("<")
				.append(tag.getTagName())
				.append(" ")
				.append(tag.getAttributes())
				.append(">");
		}
		
		return spanTag.toString();		
	}
	
	private String spanTheEndTag ( String parentTag, String tagName ) {
		StringBuffer spanTag = new StringBuffer();
		String spanTemplate = tagInstructions.get( parentTag );
		
		// Mirrors spanTheStartTag: with template T and name b it yields T&lt;/b&gt;<wbr /></span>,
		// otherwise </b>.
		if ( spanTemplate != null ) {
			spanTag.append(spanTemplate)
				.append("&lt;/")
				.append(tagName)
				.append("&gt;")
				.append("<wbr /></span>");
		} else {
			spanTag.append ("</").append(tagName).append(">");
		}
		
		return spanTag.toString();
	}

	public String getSource() {
		return source;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTarget() {
		return target;
	}
	
	/**
	 * Serializes the information of a memory unit 
	 * @return memory unit information in a single String 
	 */
	public String serializeMemoryUnit() {
		// The fields are joined with hyphens in a fixed order: id, tuId, state, source, target.
		String unitValue = new StringBuilder()
		.append("id:").append(this.getId()).append("-")
		.append("tuId:").append(this.getTuId()).append("-")
		.append("state").append(this.getState()).append("-")
		.append("source").append(this.getSource()).append("-")
		.append("target:").append(this.getTarget()).toString();
		return unitValue;
		
	}
	
	/**
	 * Writes the target before the source, each passed through TextWrapper with the given
	 * separator; attribute values are inserted as they are.
	 */
	public String toString(String separator) {
		StringBuffer xml = new StringBuffer();
		xml.append("<unit");
			xml.append(" id=\"" + this.getId() + "\"");
			xml.append(" tuId=\"" + this.getTuId() + "\"");
			xml.append(" state=\"" + this.getState() + "\"");
			xml.append(">");
			xml.append("<target>");
				xml.append(TextWrapper.wrapText(this.getTarget(), separator));
			xml.append("</target>");
			xml.append("<source>");
				xml.append(TextWrapper.wrapText(this.getSource(), separator));
			xml.append("</source>");
		xml.append("</unit>");
		return xml.toString();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public void setId(String id) {
		// Long.parseLong throws NumberFormatException for null or non-numeric input, and the
		// previous id is then kept.
		this.id = Long.parseLong(id);
	}

	public String getTuId() {
		return tuId;
	}

	public void setTuId(String tuId) {
		this.tuId = tuId;
	}
}

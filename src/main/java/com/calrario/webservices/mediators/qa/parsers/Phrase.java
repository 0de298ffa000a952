/*
 * Builds two text forms of a parsed phrase tree whose root tag is set by the parser. The "no tags"
 * form swaps non-editable text, escaped special characters and allowed element markup for numbered
 * self-closing placeholders, and keeps the swapped-out markup in the tags list at the same index.
 * The serialized form rebuilds markup from the tree and, when a tags list is present, puts each
 * list entry back in place of its XML-escaped placeholder. Both forms are cached after the first
 * build. The prefix, trimmers and allowed tags must be set before the no-tags form is first built,
 * because they are only read at that time.
 */
package com.calrario.webservices.mediators.qa.parsers;

import com.calrario.common.text.TextUtils;
import com.calrario.xtmcommon.configuration.helpers.ILocalizationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Phrase {
	public static final String PHRASE_START_TAG = "<phrase>";
	public static final String PHRASE_END_TAG = "</phrase>";
	
	private String originalText;
	private PhraseTag rootTag;
	/**
	 * Elements added here are not read by any method in this class; both outputs walk the root
	 * tag's children instead.
	 */
	private List<PhraseTag> elements = new ArrayList<PhraseTag>();
	private StringBuffer noTagsOutput;
	private int mappingNumber;
	private String artificialTagsPrefix = "";
	private String artificialTagsTrimmer = "";
	private String artificialTagsExtendedTrimmer = "";
	private List<String> tags;
	private Map<String, String> allowedTags;
	private ILocalizationProvider calraRioLocale;
	private StringBuffer serializedText;
	private String serializedTextWithTags;
	/**
	 * Numbers the ids given to start tags during serialization; it is never reset, so ids keep
	 * growing across calls on one instance.
	 */
	private int counter = 1;
	
	public void addElement(PhraseTag tag) {
		elements.add(tag);
	}
	
	public String getOriginalText() {
		return this.originalText;
	}

	public void setOriginalText(String originalText) {
		this.originalText = originalText;
	}
	
	public void prepareNoTagsContent() {
		noTagsOutput = new StringBuffer();
		// A null allowed-tags map becomes an empty one, so no element gets a placeholder and only
		// text and entity leaves are replaced.
		allowedTags = allowedTags == null ? new HashMap<String, String>() : allowedTags;
		// Resetting both the counter and the list keeps tags.add(mappingNumber, …) an append.
		// After the n-th placeholder, mappingNumber equals tags.size(), so index i of tags always
		// holds the markup for placeholder i.
		mappingNumber = 0;
		tags = new ArrayList<String>();
		readNoTagsOutput(getRootTag().getElements());
	}
	
	// Tag types: 1 = text data, 2 = element, 4 = escaped special character
	private void readNoTagsOutput(List<PhraseTag> elements) {
    	for (Iterator<PhraseTag> it = elements.iterator(); it.hasNext();) {
    		PhraseTag tag = it.next();
    		if (PhraseTag.TYPE_TEXT == tag.getTagType()) {
    			if (tag.isNotEditable()) {
    				tags.add(mappingNumber, tag.getContent());
    				// With prefix "P" and trimmer " ", the first placeholder is written as " <P0/>
    				// ", and the next one as " <P1/> ".
    				noTagsOutput.append(artificialTagsTrimmer).append("<").append(artificialTagsPrefix).append(mappingNumber++).append("/>").append(artificialTagsTrimmer);
    			} else {
    				noTagsOutput.append(tag.getContent());
    			}
    		} else if (PhraseTag.TYPE_ENTITY == tag.getTagType()) {
    			tags.add(mappingNumber, tag.getContent());
    			noTagsOutput.append(artificialTagsTrimmer).append("<").append(artificialTagsPrefix).append(mappingNumber++).append("/>").append(artificialTagsTrimmer);
    		} else if (PhraseTag.TYPE_SPAN == tag.getTagType()) {
				// An allowed element with no children and no content becomes a single placeholder
				// that stores its self-closing tag. An element that is not allowed loses its
				// markup, but its text is still written.
				if (tag.getElements().size() == 0 && tag.getContent() == null && allowedTags.get(tag.getLowerCaseTagName()) != null) {
					tags.add(mappingNumber, tag.getSelfClosingTag());
					noTagsOutput.append(artificialTagsTrimmer).append("<").append(artificialTagsPrefix).append(mappingNumber++).append("/>").append(artificialTagsTrimmer);
				} else {
					if (allowedTags.get(tag.getLowerCaseTagName()) != null) {
						// The start tag is stored with an empty id, unlike the serialized form,
						// which passes a request-based id.
						tags.add(mappingNumber, tag.getStartTag(""));
						noTagsOutput.append(artificialTagsTrimmer).append("<").append(artificialTagsPrefix).append(mappingNumber++).append("/>").append(artificialTagsTrimmer);
					}
					if (tag.getElements().size() > 0) {
						readNoTagsOutput(tag.getElements());
					} else {
						// When the element has neither children nor content, no text is written
						// here.
						if (tag.getContent() != null) {
							noTagsOutput.append(tag.getContent());
						}
					}
					if (allowedTags.get(tag.getLowerCaseTagName()) != null) {
						tags.add(mappingNumber, tag.getEndTag());
						noTagsOutput.append(artificialTagsTrimmer).append("<").append(artificialTagsPrefix).append(mappingNumber++).append("/>").append(artificialTagsTrimmer);
					}
				}
			}
    	}
    }
	
	/**
	 * The result is built only on the first call; later changes to the prefix, trimmers or allowed
	 * tags take effect only after prepareNoTagsContent is called again.
	 */
	public String getNoTagsContent() {
		if (null == noTagsOutput) {
			prepareNoTagsContent();
		}
		return noTagsOutput.toString();
	}
	
	/**
	 * A null provider is stored, and nothing is localized.
	 */
	public void localizeSuggestions(ILocalizationProvider calraRioLocale) {
		this.calraRioLocale = calraRioLocale;
		if (this.calraRioLocale != null) {
			localizeSuggestions(getRootTag().getElements());
			getRootTag().localizeSuggestions(this.calraRioLocale);
		}
	}
	
	private void localizeSuggestions(List<PhraseTag> elements) {
    	for (PhraseTag tag : elements) {
    		if (PhraseTag.TYPE_SPAN == tag.getTagType()) {
    			for (int i = 0; i < tag.getSuggestionsList().size(); i++) {
    				tag.localizeSuggestions(calraRioLocale);
    			}
    		}
    		if (tag.getElements() != null) {
    			localizeSuggestions(tag.getElements());
    		}
    	}
    }
    
    /**
     * requestId only matters on the call that first builds the cache; later calls return the same
     * text, whatever id they pass.
     */
    public String getSerializedPhrase(String requestId) {
    	if (serializedText == null) {
    		serializePhrase(requestId);
    	}
    	
    	return serializedText.toString();
    }
    
    /**
     * The caller's list replaces the field, so getTags returns it afterwards. Once the tagged text
     * is cached, later lists are ignored.
     */
    public String getSerializedPhrase(String requestId, List<String> tagReplacements) {
    	this.tags = tagReplacements;
    	if (serializedTextWithTags == null) {
    		serializePhrase(requestId);
    	}
    	
    	return serializedTextWithTags;
    }
    
    private void serializePhrase(String requestId) {
    	// The plain text is built once. The placeholder pass below runs on every call made while
    	// tags is non-null.
    	if (null == serializedText) {
    		serializedText = new StringBuffer();
            readSerializedText(requestId, getRootTag().getElements());
    	}
    	
    	if (tags != null) {
        	serializedTextWithTags = serializedText.toString();
        	// A non-empty extended trimmer becomes a regex character class that must match exactly
        	// one character on each side. With trimmer " " and prefix "P", the pattern "[
        	// ]&lt;P0/&gt;[ ]" consumes " &lt;P0/&gt; " together with its spaces. The prefix and
        	// trimmers enter the pattern as raw regex text.
        	String artificialTrimmerExp = TextUtils.isEmpty(artificialTagsExtendedTrimmer)? "" : "[" + artificialTagsExtendedTrimmer + "]";
        	for (int i=0; i<tags.size(); i++) {
        		// Escapes "$" so that replaceAll does not read it as a group reference; "$1"
        		// becomes "\$1" and is written out literally.
        		String replacement = tags.get(i).replaceAll("\\$", "\\\\\\$");
        		// Placeholders are matched in escaped form, as "&lt;P3/&gt;", because they come
        		// from text that was XML-escaped. With prefix "P", placeholder 1 also matches the
        		// start of "&lt;P10/&gt;" only if the suffix lines up, and it does not, because
        		// "/&gt;" must follow the number directly.
        		serializedTextWithTags = serializedTextWithTags.replaceAll(artificialTrimmerExp + "&lt;" + artificialTagsPrefix + i + "/&gt;" + artificialTrimmerExp, replacement);	
        	}
        }
    }
    
    /**
     * Only text and element leaves are written; entity leaves are skipped here. The root tag
     * itself is not written, only its descendants.
     */
    private void readSerializedText(String requestId, List<PhraseTag> elements) {
    	for (Iterator<PhraseTag> it = elements.iterator(); it.hasNext();) {
    		PhraseTag tag = it.next();
    		if (PhraseTag.TYPE_TEXT == tag.getTagType()) {
    			if (tag.getContent() != null) {
    				serializedText.append(tag.getContent());
    			}
    		} else if (PhraseTag.TYPE_SPAN == tag.getTagType()) {
				if (tag.getElements().size() == 0 && tag.getContent() == null) {
					serializedText.append(tag.getSelfClosingTag());
				} else {
					// The id is the request id followed by the counter as text: with requestId
					// "1", the first two start tags get "11" and "12".
					serializedText.append(tag.getStartTag(requestId + counter++));
					if (tag.getElements().size() > 0) {
						readSerializedText(requestId, tag.getElements());
					} else {
						if (tag.getContent() != null) {
							serializedText.append(tag.getContent());
						}
					}
					serializedText.append(tag.getEndTag());
				}
			}
    	}
    }
    	
    public List<String> getTags() {
		return tags;
	}
    
	public PhraseTag getRootTag() {
		return rootTag;
	}
	
	public void setRootTag(PhraseTag rootTag) {
		this.rootTag = rootTag;
	}
	
	public void setArtificialTagsPrefix(String artificialTagsPrefix) {
		this.artificialTagsPrefix = artificialTagsPrefix;
	}
	
	public void setArtificialTagsTrimmer(String artificialTagsTrimmer) {
		// Setting one trimmer also fills the other if it is still empty: setting " " here with no
		// extended trimmer makes the extended trimmer " " as well.
		this.artificialTagsTrimmer = artificialTagsTrimmer;
		if (TextUtils.isEmpty(artificialTagsExtendedTrimmer)) {
			this.artificialTagsExtendedTrimmer = this.artificialTagsTrimmer;
		}
	}
	
	public void setArtificialTagsExtendedTrimmer(String artificialTagsExtendedTrimmer) {
		this.artificialTagsExtendedTrimmer = artificialTagsExtendedTrimmer;
		if (TextUtils.isEmpty(artificialTagsTrimmer)) {
			this.artificialTagsTrimmer = this.artificialTagsExtendedTrimmer;
		}
	}
	
	public void setAllowedTags(Map<String, String> allowedTags) {
		this.allowedTags = allowedTags;
	}
	
}

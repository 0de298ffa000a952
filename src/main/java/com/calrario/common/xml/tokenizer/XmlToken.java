package com.calrario.common.xml.tokenizer;

/**
 * One piece of XML text: either a tag or the text between tags.
 */
public class XmlToken {

	private final boolean tag;

	/**
	 * Not final, because setText lets callers rewrite the token in place.
	 */
	private String text;

	public XmlToken(boolean tag, String text) {
		this.tag = tag;
		this.text = text;
	}

	public boolean isTag() {
		return tag;
	}

	/**
	 * True when the token holds anything other than white space.
	 */
	public boolean containsText() {
		// Only white space, such as a line break between tags, gives false.
		return text.trim().length() > 0;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}

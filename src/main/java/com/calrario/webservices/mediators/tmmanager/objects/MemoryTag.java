package com.calrario.webservices.mediators.tmmanager.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a unit's tag tree: a text node (type 1) with content, or an element (type 2) with a
 * name, its attributes and child nodes.
 */
public class MemoryTag {
	/**
	 * A plain int; nothing here rejects values other than 1 or 2.
	 */
	private int tagType;
	private String tagName;
	private String attributes;
	private String content;
	/**
	 * Never null, as there is no setter; getElements returns this same list, so children are added
	 * through it.
	 */
	private List<MemoryTag> elements = new ArrayList<MemoryTag>();

	public void setTagType(int tagType) {
		this.tagType = tagType;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getAttributes() {
		return attributes;
	}

	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<MemoryTag> getElements() {
		return elements;
	}
}

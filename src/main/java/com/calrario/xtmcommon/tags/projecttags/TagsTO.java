package com.calrario.xtmcommon.tags.projecttags;

import java.io.Serializable;
import java.util.List;

/**
 * All tags of a company.
 */
public class TagsTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<TagTO> tags;

	public TagsTO() {
	}

	public TagsTO(List<TagTO> tags) {
		this.tags = tags;
	}

	/**
	 * The tag with the id, or null.
	 */
	public TagTO findTagTO(Long tagId) {
		if (tags != null) {
			for (TagTO tag : tags) {
				// Null tag ids never match and the first matching tag wins; a null list finds
				// nothing.
				if (tag.getId() != null && tag.getId().equals(tagId)) {
					return tag;
				}
			}
		}
		return null;
	}

	public List<TagTO> getTags() {
		return tags;
	}
}

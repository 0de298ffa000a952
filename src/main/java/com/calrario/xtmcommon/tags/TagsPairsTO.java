/*
 * Holds a set of tag pairs; TagPairTO equality compares name and value ids, so a set keeps each
 * pair once.
 */
package com.calrario.xtmcommon.tags;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The tag values set on an item.
 */
public class TagsPairsTO<T extends TagPairTO> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty HashSet; either constructor or the setter may replace it with any set,
	 * including null.
	 */
	private Set<T> tags = new HashSet<>();

	public TagsPairsTO() {
	}

	public TagsPairsTO(Set<T> tags) {
		this.tags = tags;
	}

	public Set<T> getTags() {
		return tags;
	}

	public void setTags(Set<T> tags) {
		this.tags = tags;
	}
}

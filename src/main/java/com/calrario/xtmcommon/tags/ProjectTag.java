package com.calrario.xtmcommon.tags;

import java.io.Serializable;
import java.util.List;

/**
 * A tag set on a project: the tag name id and the ids of the chosen values.
 */
public class ProjectTag implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Id of the tag name; values holds ids of the chosen values, not their texts.
	 */
	private Long id;
	private List<Long> values;

	public ProjectTag(Long id, List<Long> values) {
		this.id = id;
		this.values = values;
	}

	public Long getId() {
		return id;
	}

	public List<Long> getValues() {
		return values;
	}
}

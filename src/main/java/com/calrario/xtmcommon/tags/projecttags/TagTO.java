/*
 * Holds a tag whose fields are set once in the constructor and have no setters; findValue looks up
 * one of its values by id.
 */
package com.calrario.xtmcommon.tags.projecttags;

import com.calrario.xtmcommon.tags.TagType;

import java.io.Serializable;
import java.util.List;

/**
 * A tag (name) with its values; an empty customer list means the tag serves every customer.
 */
public class TagTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private TagType type;
	private Boolean active;
	private List<TagValueTO> values;
	private List<Long> customerIds;

	public TagTO(Long id, String name, TagType type, Boolean active, List<TagValueTO> values, List<Long> customerIds) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.active = active;
		this.values = values;
		this.customerIds = customerIds;
	}

	/**
	 * The value with the id, or null.
	 */
	public TagValueTO findValue(Long valueId) {
		// A null value list is treated as empty, so the lookup returns null.
		if (values != null) {
			for (TagValueTO value : values) {
				// Values without an id are skipped, and a null valueId never matches. When ids
				// repeat, the first match in list order is returned.
				if (value.getId() != null && value.getId().equals(valueId)) {
					return value;
				}
			}
		}
		return null;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public TagType getType() {
		return type;
	}

	public Boolean getActive() {
		return active;
	}

	public List<TagValueTO> getValues() {
		return values;
	}

	public List<Long> getCustomerIds() {
		return customerIds;
	}
}

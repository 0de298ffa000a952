package com.calrario.xtmcommon.tags;

import java.io.Serializable;
import java.util.Objects;

/**
 * One tag value set on an item: the tag name id and the value id; pairs with the same ids are
 * equal.
 */
public class TagPairTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long nameId;
	private Long valueId;

	public Long getNameId() {
		return nameId;
	}

	public void setNameId(Long nameId) {
		this.nameId = nameId;
	}

	public Long getValueId() {
		return valueId;
	}

	public void setValueId(Long valueId) {
		this.valueId = valueId;
	}

	@Override
	public boolean equals(Object obj) {
		// Exact class match, so a subclass instance never equals a plain TagPairTO even with the
		// same ids; null ids equal null ids.
		return obj != null && obj.getClass() == getClass() && Objects.equals(nameId, ((TagPairTO) obj).nameId)
				&& Objects.equals(valueId, ((TagPairTO) obj).valueId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(nameId, valueId);
	}
}

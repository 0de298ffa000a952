package com.calrario.xtmcommon.termapi;

import com.calrario.xtmcommon.tags.TagsPairsTO;

import java.util.Set;

/**
 * The tag values set on a terminology entry.
 */
public class TermTagsPairsTO extends TagsPairsTO<TermTagPairTO> {

	/**
	 * The explicit id keeps serialized instances readable across builds while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	public TermTagsPairsTO() {
	}

	public TermTagsPairsTO(Set<TermTagPairTO> tags) {
		super(tags);
	}
}

package com.calrario.xtmcommon.tmapi;

import com.calrario.xtmcommon.tags.TagsPairsTO;

import java.util.Set;

/**
 * The tag values set on a translation memory entry.
 */
public class TmTagsPairsTO extends TagsPairsTO<TmTagPairTO> {

	/**
	 * The explicit id keeps serialized instances readable across builds while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	public TmTagsPairsTO() {
	}

	public TmTagsPairsTO(Set<TmTagPairTO> tags) {
		super(tags);
	}
}

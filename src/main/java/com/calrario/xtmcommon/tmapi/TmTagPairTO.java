package com.calrario.xtmcommon.tmapi;

import com.calrario.xtmcommon.tags.TagPairTO;

/**
 * A tag value set on a translation memory entry.
 */
public class TmTagPairTO extends TagPairTO {

	/**
	 * The serialized form is tied to this explicit id. Change it only when the fields change
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;
}

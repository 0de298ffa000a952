package com.calrario.xtmcommon.termapi;

import com.calrario.xtmcommon.tags.TagPairTO;

/**
 * A tag value set on a terminology entry.
 */
public class TermTagPairTO extends TagPairTO {

	/**
	 * The serialized form is tied to this explicit id. Change it only when the fields change
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;
}

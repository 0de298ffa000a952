package com.calrario.xtmcommon.tags.projecttags;

import java.io.Serializable;

/**
 * All tags of a company.
 */
public class TagsTO implements Serializable {

	private static final long serialVersionUID = 1L;
}

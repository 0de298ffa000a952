package com.calrario.xtmcommon.tags;

/**
 * Kind of a tag: one users made, or one taken from an older tagging scheme.
 */
public enum TagType {
	NEW, LEGACY
}

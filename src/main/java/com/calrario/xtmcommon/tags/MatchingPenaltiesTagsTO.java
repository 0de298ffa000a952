package com.calrario.xtmcommon.tags;

/**
 * Penalties applied to term matches when tags break a term; sent along with a text decoration request.
 */
public class MatchingPenaltiesTagsTO {
}

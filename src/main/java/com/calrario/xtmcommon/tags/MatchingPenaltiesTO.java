package com.calrario.xtmcommon.tags;

/**
 * Matching penalties applied to memory matches.
 */
public class MatchingPenaltiesTO {
}

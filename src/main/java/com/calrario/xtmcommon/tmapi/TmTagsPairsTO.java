package com.calrario.xtmcommon.tmapi;

/**
 * Tag name/value pairs attached to a TM unit.
 */
public class TmTagsPairsTO {
}

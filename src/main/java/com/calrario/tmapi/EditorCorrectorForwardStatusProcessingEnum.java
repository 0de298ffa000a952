package com.calrario.tmapi;

/**
 * How segment statuses are processed when a corrector forwards a document.
 */
public enum EditorCorrectorForwardStatusProcessingEnum {
}

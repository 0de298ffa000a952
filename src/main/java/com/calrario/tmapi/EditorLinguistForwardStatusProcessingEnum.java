package com.calrario.tmapi;

/**
 * How segment statuses are processed when a linguist forwards a document.
 */
public enum EditorLinguistForwardStatusProcessingEnum {
}

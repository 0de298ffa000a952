package com.calrario.tm2.document;

/**
 * How duplicate segments are handled when a document is imported or unpacked.
 */
public class DuplicateHandlingSettings {
}

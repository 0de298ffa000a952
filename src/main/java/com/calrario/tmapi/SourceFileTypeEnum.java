package com.calrario.tmapi;

/**
 * Type of the source file opened in the editor.
 */
public enum SourceFileTypeEnum {
}

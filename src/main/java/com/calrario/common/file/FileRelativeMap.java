package com.calrario.common.file;

/**
 * A file of a source document set, carried in the editor login data.
 */
public class FileRelativeMap {
}

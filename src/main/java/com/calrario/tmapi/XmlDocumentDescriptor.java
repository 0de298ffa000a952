package com.calrario.tmapi;

/**
 * Describes an XML source document.
 */
public class XmlDocumentDescriptor {
}

package com.calrario.webapps.preparators.editor;

/**
 * Declares no fields or methods, so its instances carry no data.
 */
public class UnpackXliffDocsDTO {

}

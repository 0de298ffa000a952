/*
 * Marks the zip entry types this package offers as downloads; it adds no methods of its own.
 */
package com.calrario.webappcommon.utilities.dto;

import com.calrario.common.zip.IGeneralZipEntry;

public interface IGeneralDownload extends IGeneralZipEntry {

}

/*
 * Download entry whose content is a string held in memory, passed straight to MessageZipEntry with
 * its entry file name.
 */
package com.calrario.webappcommon.utilities.dto;

import com.calrario.common.zip.MessageZipEntry;

public class MessageDownloadTO extends MessageZipEntry implements IGeneralDownload {

	public MessageDownloadTO() {
		super();
	}

	public MessageDownloadTO(String entryFileName, String content) {
		super(entryFileName, content);
	}

}

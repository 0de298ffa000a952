/*
 * Checks that "sftp|ftp" yields local and remote paths under the ftp folder and creates the remote
 * directory, and that a list holding http, or null, is refused.
 */
package com.calrario.externalsyscommons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class OutputPathManagerTest {

	@Test
	void firstConfiguredProtocolGivesThePaths() throws Exception {
		OutputPathManager manager = new OutputPathManager("sftp|ftp");
		assertEquals("/tmp/xtm-export/ftp/local", manager.getLocalPath());
		assertEquals("/tmp/xtm-export/ftp/remote", manager.getRemotePath());
		// Asserts the folder exists on disk, so construction is expected to create it, not only
		// name it.
		assertTrue(new File("/tmp/xtm-export/ftp/remote").isDirectory());
	}

	@Test
	void unsupportedProtocolsAreRefused() {
		// One unsupported entry refuses the whole list, even beside a supported one.
		assertThrows(UnsupportedProtocolException.class, () -> new OutputPathManager("sftp|http"));
		assertThrows(UnsupportedProtocolException.class, () -> new OutputPathManager(null));
	}

}

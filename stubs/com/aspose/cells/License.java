// Stand-in for Aspose Cells (com.aspose.cells), a commercial library no public registry serves.
package com.aspose.cells;

import java.io.InputStream;

/**
 * Licence of the stand-in: no licence is ever accepted, so callers keep their unlicensed path.
 */
public class License {

	public void setLicense(InputStream licenseStream) throws Exception {
		throw new Exception("Aspose Cells is not available: licence refused");
	}
}

// Stand-in for Aspose Cells (com.aspose.cells), a commercial library no public registry serves.
package com.aspose.cells;

import java.nio.charset.Charset;

/**
 * A text encoding, by name.
 */
public class Encoding {

	private final Charset charset;

	private Encoding(Charset charset) {
		this.charset = charset;
	}

	public static Encoding getEncoding(String name) {
		return new Encoding(Charset.forName(name));
	}

	Charset charset() {
		return charset;
	}
}

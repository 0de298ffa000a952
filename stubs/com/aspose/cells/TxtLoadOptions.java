// Stand-in for Aspose Cells (com.aspose.cells), a commercial library no public registry serves.
package com.aspose.cells;

import java.nio.charset.StandardCharsets;

/**
 * Options for loading delimited text (load format 1 is CSV).
 */
public class TxtLoadOptions {

	private char separator = ',';
	private Encoding encoding = Encoding.getEncoding(StandardCharsets.UTF_8.name());
	private boolean convertNumericData;

	public TxtLoadOptions(int loadFormat) {
	}

	public void setSeparator(char separator) {
		this.separator = separator;
	}

	public void setEncoding(Encoding encoding) {
		this.encoding = encoding;
	}

	public void setConvertNumericData(boolean convertNumericData) {
		this.convertNumericData = convertNumericData;
	}

	char getSeparator() {
		return separator;
	}

	Encoding getEncoding() {
		return encoding;
	}

	boolean isConvertNumericData() {
		return convertNumericData;
	}
}

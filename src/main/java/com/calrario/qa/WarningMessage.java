package com.calrario.qa;

/**
 * One QA warning: its type, and the range of the checked text it concerns, or the whole text when start is -1.
 */
public class WarningMessage {
	private final WarningTypes type;
	/**
	 * These are offsets into the tested text, with the end exclusive; both are -1 when the warning
	 * covers the whole text.
	 */
	private final int start;
	private final int end;

	public WarningMessage(WarningTypes type, int start, int end) {
		this.type = type;
		this.start = start;
		this.end = end;
	}

	public WarningTypes getType() {
		return type;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}

package com.calrario.webapps.preparators.editor;

/**
 * A gang of units (a range of segments) that a linguist works on in a workflow step.
 */
public class EditorUnitGang {

	/**
	 * Starts at 0 and can only be set through setId.
	 */
	private long id;
	private int start;
	private int end;
	/**
	 * The three flags are set independently. Nothing here keeps exactly one of them true.
	 */
	private boolean started;
	private boolean finished;
	private boolean notStarted;

	public void setId(long id) {
		this.id = id;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setNotStarted(boolean notStarted) {
		this.notStarted = notStarted;
	}
}

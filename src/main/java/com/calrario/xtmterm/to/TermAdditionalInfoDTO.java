package com.calrario.xtmterm.to;

/**
 * The statuses of a term pair: of the source term and of its translation.
 */
public class TermAdditionalInfoDTO {

	/**
	 * Either status may be null when it is not set. Nothing here supplies a default.
	 */
	private Status srcStatus;
	private Status tgtStatus;

	public Status getSrcStatus() {
		return srcStatus;
	}

	public void setSrcStatus(Status srcStatus) {
		this.srcStatus = srcStatus;
	}

	public Status getTgtStatus() {
		return tgtStatus;
	}

	public void setTgtStatus(Status tgtStatus) {
		this.tgtStatus = tgtStatus;
	}
}

package com.calrario.term.serial;

/**
 * Outcome for one term: its id and status 0 when saved, a null id and a negative status otherwise.
 */
public class TermResponse {
	private Long id;
	/**
	 * Check the status rather than the id alone: a failed save has a null id and a negative
	 * status.
	 */
	private int status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}

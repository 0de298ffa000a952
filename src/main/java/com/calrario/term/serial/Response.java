package com.calrario.term.serial;

/**
 * Outcome of a terminology service operation with a comment for the user.
 */
public class Response {
	private boolean result;
	/**
	 * Text for the user, given whatever the result.
	 */
	private String comment;

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}

package com.calrario.webservice.tm.manager.apiTO;

/**
 * Number of units changed for one DocumentDescriptor.
 */
public class DocumentDescriptorResponse {
	/**
	 * Primitive, so a missing count and zero changed units both read 0.
	 */
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}

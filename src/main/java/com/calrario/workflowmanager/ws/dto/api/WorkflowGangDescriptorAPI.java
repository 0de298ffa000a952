/*
 * Carries a trimmed gang view with only the unit bounds and the active flag, without id, actor or
 * status.
 */
package com.calrario.workflowmanager.ws.dto.api;

/**
 * Unit range of a gang in a task descriptor.
 */
public class WorkflowGangDescriptorAPI {

	private Integer fromNumber;

	private Integer toNumber;

	/**
	 * Primitive, so an unset flag reads false while unset bounds read null.
	 */
	private boolean active;

	public Integer getFromNumber() {
		return fromNumber;
	}

	public void setFromNumber(Integer fromNumber) {
		this.fromNumber = fromNumber;
	}

	public Integer getToNumber() {
		return toNumber;
	}

	public void setToNumber(Integer toNumber) {
		this.toNumber = toNumber;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}

/*
 * Status filter bound to one workflow step. The status list starts empty and has no setter, so
 * callers add statuses to the list getStatus returns.
 */
package com.calrario.tmapi.segmentfilters;

import com.calrario.tmapi.TranslationStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps segments with one of the statuses in a workflow step.
 */
public class StatusSegmentFilter extends ASegmentFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * An ArrayList, so the same status can be added twice.
	 */
	private List<TranslationStatus> status = new ArrayList<>();
	private String workflowStep;

	public StatusSegmentFilter() {
		super(SegmentFilterType.STATUS_SEGMENT_FILTER);
	}

	public List<TranslationStatus> getStatus() {
		return status;
	}

	public String getWorkflowStep() {
		return workflowStep;
	}

	public void setWorkflowStep(String workflowStep) {
		this.workflowStep = workflowStep;
	}
}

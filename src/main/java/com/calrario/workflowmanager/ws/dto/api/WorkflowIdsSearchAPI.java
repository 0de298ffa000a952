/*
 * Holds three optional filters, each null until set; each factory fills just one, instance ids or
 * group ids, and leaves subLanguageCodes null.
 */
package com.calrario.workflowmanager.ws.dto.api;

import java.util.Arrays;
import java.util.List;

/**
 * Selects workflow instances by id, or by group and sub-group.
 */
public class WorkflowIdsSearchAPI {

	private List<Long> instanceIds;

	private List<String> groupIds;

	private List<String> subLanguageCodes;

	public List<Long> getInstanceIds() {
		return instanceIds;
	}

	public void setInstanceIds(List<Long> instanceIds) {
		this.instanceIds = instanceIds;
	}

	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}

	public List<String> getSubLanguageCodes() {
		return subLanguageCodes;
	}

	public void setSubLanguageCodes(List<String> subLanguageCodes) {
		this.subLanguageCodes = subLanguageCodes;
	}

	/**
	 * Stores the caller's list as is, so later changes to it show in the search.
	 */
	public static WorkflowIdsSearchAPI newIdsSearchForInstanceIds(List<Long> instanceIds) {
		WorkflowIdsSearchAPI search = new WorkflowIdsSearchAPI();
		search.setInstanceIds(instanceIds);
		return search;
	}

	public static WorkflowIdsSearchAPI newIdsSearchForGroups(String... groupIds) {
		WorkflowIdsSearchAPI search = new WorkflowIdsSearchAPI();
		// Arrays.asList gives a fixed-size list over the varargs array, so adding to getGroupIds()
		// later throws UnsupportedOperationException; no arguments give an empty list.
		search.setGroupIds(Arrays.asList(groupIds));
		return search;
	}
}

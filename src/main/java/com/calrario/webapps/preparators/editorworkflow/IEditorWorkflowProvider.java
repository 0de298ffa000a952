/*
 * Contract for reading a workflow instance from the editor. init loads the instance, and queries
 * then give step names, roles, approval flags, XLIFF statuses and gangs. Gangs are both returned
 * as ranges and pushed to an IEditorGangProvider.
 */
package com.calrario.webapps.preparators.editorworkflow;

import com.calrario.common.ranges.AIntegerRange;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoGangsAvailableException;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoSuchWorkflowInstanceException;

import java.util.List;
import java.util.Map;

public interface IEditorWorkflowProvider {

	public void init() throws NoSuchWorkflowInstanceException;

	public long getId();

	public boolean exists();

	public List<String> obtainStepNames();

	public Map<String, String> obtainStepNamesMapping();

	public String obtainWorkflowStepRole(String workflowStepName);

	public String obtainWorkflowStepRoleByReferenceName(String workflowStepReferenceName);

	/**
	 * A null gangIds selects all of the actor's gangs in the step.
	 */
	public List<IntegerRange> manageGangs(String actorId, String workflowStepName, List<String> gangIds, IEditorGangProvider editorGangProvider) throws NoGangsAvailableException;

	/**
	 * Reports each requested range, cut to the actor's gangs, to the provider.
	 */
	public void manageUnitRanges(String actorId, String workflowStepName, List<IntegerRange> unitsRanges, IEditorGangProvider editorGangProvider) throws NoGangsAvailableException;

	/**
	 * 
	 * @param gangIds
	 * @return null, если по этим ганги или нет, или относятся они к разным шагам
	 */
	public String obtainStepName(String[] gangIds);

	public AIntegerRange obtainGangRange(String gangId);

	/**
	 * True only when every listed id belongs to actorId.
	 */
	public boolean checkGangs(String[] gangIds, String actorId);

	public boolean obtainStepApproving(String stepName);

	public String obtainStepNameByReferenceName(String referenceName);

	public XliffDocTranslationStatusEnum obtainStepXliffDocStatusByReferenceName(String referenceName);

}

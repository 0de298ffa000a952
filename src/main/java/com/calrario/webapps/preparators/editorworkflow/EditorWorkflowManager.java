/*
 * Resolves the current workflow step, the editor role and the unit gangs for an editor session
 * through an IEditorWorkflowProvider. processForLinguist validates the linguist id and step name,
 * while processForSuperUser skips validation and also accepts a step reference name. Both store
 * their arguments in fields and run prepareWorkflowInfo. The provider reports gangs by calling
 * back addEditorGang on this object, since it is its IEditorGangProvider. Results are read through
 * the getters afterwards. On failure some fields are cleared and a checked exception is thrown.
 */
package com.calrario.webapps.preparators.editorworkflow;

import com.calrario.common.XTMLogger;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.text.TextUtils;
import com.calrario.webappcommon.exceptions.ParameterNotSpecifiedException;
import com.calrario.webapps.preparators.editor.EditorUnitGang;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoGangsAvailableException;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoSuchWorkflowStepNameException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditorWorkflowManager implements IEditorGangProvider {
    private static XTMLogger logger = new XTMLogger(EditorWorkflowManager.class);

    private IEditorWorkflowProvider workflowProvider;
    
    private String userId;
    private String workflowStepName;
    private String workflowStepReferenceName;
    private List<String> workflowGangIds;
    private List<IntegerRange> unitRanges;
    private List<String> workflowSteps;
    private Map<String, String> workflowStepsMapping;
    private String currentWorkflowStep;
    private String currentWorkflowStepReferenceName;
    private boolean currentWorkflowStepApproving;
    private String editorRole;
    private List<EditorUnitGang> unitGangs;
    
    public EditorWorkflowManager(IEditorWorkflowProvider workflow) {
        workflowProvider = workflow;
    }

    
    /**
     * process workflow data, this method is designed to use for user granted access
     * @param workflowStepName
     * @param gangIds
     * @param unitRanges
     * @param linguistId
     * @throws ParameterNotSpecifiedException
     * @throws NoSuchWorkflowStepNameException
     * @throws NoGangsAvailableException
     */
    public void processForLinguist(String workflowStepName, List<String> gangIds, List<IntegerRange> unitRanges, String linguistId)
            throws ParameterNotSpecifiedException, NoSuchWorkflowStepNameException,
                NoGangsAvailableException {
        // Validation runs before any field is assigned, so a rejected call leaves the previous
        // state untouched. This method never sets workflowStepReferenceName, so a value left by an
        // earlier processForSuperUser call on the same instance remains.
        validateLinguist(linguistId);
        validateWorkflowStepName(workflowStepName);
        this.workflowStepName = workflowStepName;
        this.workflowGangIds = gangIds;
        this.unitRanges = unitRanges;
        this.userId = linguistId;
        prepareWorkflowInfo();
    }
    
    /**
     * process workflow data, this method is designed to use for super user granted access
     * @param workflowStepName
     * @param workflowStepReferenceName
     * @param gangIds
     * @param unitRanges
     * @param linguistId
     * @throws ParameterNotSpecifiedException
     * @throws NoSuchWorkflowStepNameException
     * @throws NoGangsAvailableException
     */
    public void processForSuperUser(String workflowStepName, String workflowStepReferenceName, List<String> gangIds, List<IntegerRange> unitRanges, String linguistId) 
    	throws ParameterNotSpecifiedException, NoSuchWorkflowStepNameException, NoGangsAvailableException {
    	// No validation is done here, so the step name may be null when a reference name is given.
    	// It is then resolved from the step mapping in prepareCurrentWorkflowStep.
    	this.workflowStepName = workflowStepName;
    	this.workflowStepReferenceName = workflowStepReferenceName;
    	this.workflowGangIds = gangIds;
    	this.unitRanges = unitRanges;
    	this.userId = linguistId;
    	prepareWorkflowInfo();
    }
    
    /**
     * Clears only the step list, the current step and the gangs. The role, mapping, reference name
     * and approving flag keep their earlier values.
     */
    private void reset() {
        this.workflowSteps = null;
        this.currentWorkflowStep = null;
        this.unitGangs = null;
    }

    private void validateLinguist(String linguistId) throws ParameterNotSpecifiedException {
        if (TextUtils.isEmpty(linguistId)) {
            String message = "linguist id";
            logger.error(message);
            throw new ParameterNotSpecifiedException(message);
        }
    }

    private void validateWorkflowStepName(String workflowStepName) throws ParameterNotSpecifiedException {
        if (TextUtils.isEmpty(workflowStepName)) {
            String message = "workflow step name is missing";
            logger.error(message);
            throw new ParameterNotSpecifiedException(message);
        }
    }

    /**
     * Wrapper method to pull concrete workflow data
     * @throws NoSuchWorkflowStepNameException
     * @throws NoGangsAvailableException
     */
    private void prepareWorkflowInfo() throws NoSuchWorkflowStepNameException, NoGangsAvailableException {
        // The order matters. The step list must be loaded before the current step is checked
        // against it. Resolving a reference name can rewrite workflowStepName, and the role and
        // gang lookups then use that rewritten name.
        prepareWorkflowSteps();
        prepareCurrentWorkflowStep();
        prepareEditorRole();
        prepareUnitsGangs();
    }

    private void prepareWorkflowSteps() {
		// With both names null nothing is loaded, and workflowSteps keeps its previous value,
		// which is null on first use.
		if (workflowStepName != null || workflowStepReferenceName != null) {
			this.workflowSteps = workflowProvider.obtainStepNames();
			this.workflowStepsMapping = workflowProvider.obtainStepNamesMapping();
		}
    }

    private void prepareCurrentWorkflowStep() throws NoSuchWorkflowStepNameException {
    	if (workflowStepName != null || workflowStepReferenceName != null) {
	        Map<String, String> stepsMapping = workflowProvider.obtainStepNamesMapping();
	        // A direct name match wins. Example: with step translate in the list and mapping
	        // {translate=tr1}, the reference name becomes tr1. With no mapping it becomes
	        // translate itself.
	        if (workflowStepName != null && workflowSteps.contains(workflowStepName)) {
	        	currentWorkflowStep = workflowStepName;
	        	this.currentWorkflowStepReferenceName = stepsMapping != null ? stepsMapping.get(workflowStepName) : workflowStepName;
	        } else if (workflowStepReferenceName != null && stepsMapping != null
	                && stepsMapping.containsValue(workflowStepReferenceName)) {
		        // Reverse lookup takes the first entry whose value equals the reference name, so
		        // with duplicate values the map's iteration order decides. workflowStepName is
		        // overwritten with the key for the later steps.
		        for (Map.Entry<String, String> entry : stepsMapping.entrySet()) {
					if (workflowStepReferenceName.equals(entry.getValue())) {
						this.currentWorkflowStepReferenceName = workflowStepReferenceName;
						this.currentWorkflowStep = entry.getKey();
						this.workflowStepName = this.currentWorkflowStep;
						break;
					}
				}
	        } else {
	            // Reached when neither lookup can be tried or the reference name matches no
	            // mapping value.
	            reset();
	            String message = "workflow step name cannot be found on the workflow (" + workflowProvider.getId() + ") steps list";
	            logger.error(message);
	            throw new NoSuchWorkflowStepNameException(message);
	        }
	        // This runs only after a step has been resolved by one of the lookups above.
	        currentWorkflowStepApproving = workflowProvider.obtainStepApproving(currentWorkflowStep);
    	}
    }

    private void prepareEditorRole() {
        // Without a step name the role is the literal viewer and the provider is not asked.
        if (workflowStepName == null) {
            editorRole = "viewer";
        } else {
            editorRole = workflowProvider.obtainWorkflowStepRole(workflowStepName);
        }
    }

    private void prepareUnitsGangs() throws NoGangsAvailableException {
        // Gangs are fetched only when both user and step are known. Otherwise unitGangs keeps
        // whatever it held before.
        if (userId != null && workflowStepName != null) {
            // Must be created before the provider call, because the provider fills it through
            // addEditorGang callbacks on this manager.
            unitGangs = new ArrayList<EditorUnitGang>();
            // Explicit unit ranges take precedence over gang ids, and the gang ids are ignored
            // whenever ranges are given.
            if (unitRanges != null) {
                workflowProvider.manageUnitRanges(userId, workflowStepName, unitRanges, this);
            } else {
                workflowProvider.manageGangs(userId, workflowStepName, workflowGangIds, this);
            }
            // An empty result clears the state and throws NoGangsAvailableException naming the
            // user and step.
            if (unitGangs.size() == 0) {
                reset();
                String message = "no gangs for user: " + userId + " in step " + workflowStepName;
                logger.error(message);
                throw new NoGangsAvailableException(message);
            }
        }
    }

    @Override
    public void addEditorGang(long id, int start, int end,
            boolean isStarted, boolean isFinished) {
        EditorUnitGang editorUnitGang = new EditorUnitGang();
        editorUnitGang.setId(id);
        editorUnitGang.setStart(start);
        editorUnitGang.setEnd(end);
        editorUnitGang.setStarted(isStarted);
        editorUnitGang.setFinished(isFinished);
        // notStarted is true only when the gang is neither started nor finished. For example,
        // started=false and finished=true gives notStarted=false.
        editorUnitGang.setNotStarted(!isStarted && !isFinished);
        unitGangs.add(editorUnitGang);
    }

    public IEditorWorkflowProvider getWorkflow() {
        return workflowProvider;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkflowStepName() {
        return workflowStepName;
    }

    public List<String> getWorkflowSteps() {
        return workflowSteps;
    }
    
    public Map<String, String> getWorkflowStepsMapping() {
    	return workflowStepsMapping;
    }

    public String getCurrentWorkflowStep() {
        return currentWorkflowStep;
    }
    
    public String getCurrentWorkflowStepReferenceName() {
    	return currentWorkflowStepReferenceName;
    }

    public boolean isCurrentWorkflowStepApproving() {
        return currentWorkflowStepApproving;
    }

    public String getEditorRole() {
        return editorRole;
    }

    public List<EditorUnitGang> getUnitGangs() {
        return unitGangs;
    }
}

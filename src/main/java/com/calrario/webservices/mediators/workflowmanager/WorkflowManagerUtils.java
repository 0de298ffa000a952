/*
 * Static helpers that read workflow-service DTOs. They pull ids, names, gang ranges and unit
 * counts out of instances, steps and task descriptors, look up steps and gangs by name or id, and
 * build lookup maps keyed by instance id. Several methods keep only steps whose reference type is
 * ONLINE_TRANSLATION, and the predicate constants express the same step and gang tests for use
 * with Guava's Iterables. Permission and status checks combine an instance's or group's min and
 * current permissions with its STARTED or FINISHED status. Step names are localized by splitting
 * each name into a real name and a number through WorkflowUtils, then looking the real name up in
 * a Messages bundle. Every method is static and works only on its arguments, so no state is shared
 * between calls.
 */
package com.calrario.webservices.mediators.workflowmanager;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.text.ArrayUtils;
import com.calrario.l10n.Messages;
import com.calrario.tmapi.files.ProjectFileType;
import com.calrario.workflowmanager.ws.dto.WorkflowPermission;
import com.calrario.workflowmanager.ws.dto.WorkflowStatus;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActiveTasksDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionStepDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupStepAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowPropertyAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepSettings;
import com.calrario.workflowmanager.ws.dto.api.WorkflowTaskDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.response.WorkflowStateResponseAPI;
import com.calrario.workflowmanager.ws.dto.api.utils.WorkflowPermissionUtils;
import com.calrario.xtmcommon.workflow.WorkflowStepType;
import com.calrario.xtmcommon.workflow.utils.WorkflowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkflowManagerUtils {

    /**
     * Collects each task's workflow instance id in list order. Duplicates are kept, so two tasks
     * in one instance yield the same id twice. The list must not be null.
     */
    public static List<Long> obtainWorkflowInstanceIds(List<WorkflowTaskDescriptorAPI> taskList) {
        List<Long> workflowInstanceIds = new ArrayList<Long>();
        for (WorkflowTaskDescriptorAPI taskDescriptor : taskList) {
            workflowInstanceIds.add(taskDescriptor.getWorkflowInstanceId());
        }
        return workflowInstanceIds;
    }
    
    /**
     * Returns the first active task as the descriptor's list orders them. It returns null when the
     * descriptor is null or its task list is null or empty.
     */
    public static WorkflowTaskDescriptorAPI getMinStep(WorkflowActiveTasksDescriptorAPI activeTasksDescriptor) {
        WorkflowTaskDescriptorAPI result = null;
        if(activeTasksDescriptor != null) {
            List<WorkflowTaskDescriptorAPI> tasks = activeTasksDescriptor.getActiveTasks();
            if(tasks != null && tasks.size() > 0) {
                result = tasks.get(0);
            }
        }
        return result;
    }
    
    /**
     * Counterpart of getMinStep that takes the last active task instead of the first. With a
     * single task, both methods return the same element.
     */
    public static WorkflowTaskDescriptorAPI getMaxStep(WorkflowActiveTasksDescriptorAPI activeTasksDescriptor) {
        WorkflowTaskDescriptorAPI result = null;
        if(activeTasksDescriptor != null) {
            List<WorkflowTaskDescriptorAPI> tasks = activeTasksDescriptor.getActiveTasks();
            if(tasks != null && tasks.size() > 0) {
                result = tasks.get(tasks.size() -1);
            }
        }
        return result;
    }
    
    /**
     * Name of the task chosen by getMinStep, or null when there is no such task.
     */
    public static String getMinStepName(WorkflowActiveTasksDescriptorAPI activeTaskDescriptor) {
        String result = null;
        
        WorkflowTaskDescriptorAPI task = getMinStep(activeTaskDescriptor);
        
        if(task != null) {
            result = task.getName();
        }
        
        return result;
    }
    
    public static String getMaxStepName(WorkflowActiveTasksDescriptorAPI activeTaskDescriptor) {
        String result = null;
        
        WorkflowTaskDescriptorAPI task = getMaxStep(activeTaskDescriptor);
        
        if(task != null) {
            result = task.getName();
        }
        
        return result;
    }
    
    /**
     * Lists the reference names of ONLINE_TRANSLATION steps only, in step order. A null instance
     * or step list gives an empty list. Every step must have a non-null step reference.
     */
    public static List<String> getWorkflowStepReferenceNames(WorkflowInstanceAPI workflowInstanceAPI) {
        List<String> stepNames = new ArrayList<String>();
        
        if(workflowInstanceAPI != null && workflowInstanceAPI.getWorkflowSteps() != null) {
            for (WorkflowStepAPI workflowStepAPI : workflowInstanceAPI.getWorkflowSteps()) {
                if (workflowStepAPI.getStepReference().getType() == WorkflowStepType.ONLINE_TRANSLATION)
                    stepNames.add(workflowStepAPI.getReferenceName());
            }
        }
        
        return stepNames;
    }
    
    /**
     * Same filter as getWorkflowStepReferenceNames, but collects display names instead of
     * reference names.
     */
    public static List<String> getWorkflowStepNames(WorkflowInstanceAPI workflowInstanceAPI) {
        List<String> stepNames = new ArrayList<String>();
        
        if(workflowInstanceAPI != null && workflowInstanceAPI.getWorkflowSteps() != null) {
            for (WorkflowStepAPI workflowStepAPI : workflowInstanceAPI.getWorkflowSteps()) {
                if (workflowStepAPI.getStepReference().getType() == WorkflowStepType.ONLINE_TRANSLATION)
                    stepNames.add(workflowStepAPI.getName());
            }
        }
        
        return stepNames;
    }
    
    /**
     * Builds one IntegerRange per gang of the first step only; gangs of later steps are never
     * read. An instance with no steps gives an empty list.
     */
    public static List<IntegerRange> getWorkflowRanges(WorkflowInstanceAPI workflowInstanceAPI) {
        List<IntegerRange> ranges = new ArrayList<IntegerRange>();
        if(workflowInstanceAPI != null && !ArrayUtils.isEmpty(workflowInstanceAPI.getWorkflowSteps())){
            WorkflowStepAPI workflowStepAPI = workflowInstanceAPI.getWorkflowSteps().get(0);
            for(WorkflowGangAPI workflowGangAPI : workflowStepAPI.getWorkflowGangs()){
                ranges.add(new IntegerRange(workflowGangAPI.getFromNumber(), workflowGangAPI.getToNumber()));
            }
        }
        return ranges;
    }
    
    /**
     * Maps display name to reference name for ONLINE_TRANSLATION steps. The LinkedHashMap keeps
     * step order, and a repeated name keeps the last reference name. Both the instance and its
     * step list must be non-null here.
     */
    public static Map<String, String> getWorkflowStepNamesMapping(WorkflowInstanceAPI workflowInstanceAPI) {
        
        Map<String, String> workflowSteps = new LinkedHashMap<String, String>();
        
        for (WorkflowStepAPI wStep : workflowInstanceAPI.getWorkflowSteps()) {
            if(wStep.getStepReference().getType() == WorkflowStepType.ONLINE_TRANSLATION){
                workflowSteps.put(wStep.getName(), wStep.getReferenceName());
            }
        }
        return workflowSteps;
    }
    
    /**
     * Indexes instances by id. A null list returns null rather than an empty map, and a repeated
     * id keeps the later instance.
     */
    public static Map<Long, WorkflowInstanceAPI> getWorkflowInstanceMap(List<WorkflowInstanceAPI> workflowInstanceAPIs) {
        Map<Long, WorkflowInstanceAPI> workflowInstanceMap = null;
        if(workflowInstanceAPIs != null) {
            workflowInstanceMap = new HashMap<Long, WorkflowInstanceAPI>();
            for(WorkflowInstanceAPI workflowInstanceAPI : workflowInstanceAPIs) {
                workflowInstanceMap.put(workflowInstanceAPI.getId(), workflowInstanceAPI);
            }
        }
        return workflowInstanceMap;
    }

    /**
     * Same as getWorkflowInstanceMap, but takes each instance from a state response. Every
     * response must carry a non-null instance.
     */
    public static Map<Long, WorkflowInstanceAPI> getWorkflowInstanceMapForWorkflowResponse(List<WorkflowStateResponseAPI> workflowResponses) {
        Map<Long, WorkflowInstanceAPI> workflowInstanceMap = null;
        if(workflowResponses != null) {
            workflowInstanceMap = new HashMap<Long, WorkflowInstanceAPI>();
            for(WorkflowStateResponseAPI workflowResponse : workflowResponses) {
                WorkflowInstanceAPI workflowInstanceAPI = workflowResponse.getWorkflowInstance();
                workflowInstanceMap.put(workflowInstanceAPI.getId(), workflowInstanceAPI);
            }
        }
        return workflowInstanceMap;
    }
    
    /**
     * The scan has no break, so when several steps share the name, the last one is returned. It
     * returns null when nothing matches or when either argument is null.
     */
    public static WorkflowStepAPI getWorkflowStepAPI(WorkflowInstanceAPI workflowInstanceAPI, String workflowStepName) {
        WorkflowStepAPI workflowStepAPI = null;
        if(workflowInstanceAPI != null && workflowStepName != null) {
            for (WorkflowStepAPI stepAPI : workflowInstanceAPI.getWorkflowSteps()) {
                if (workflowStepName.equals(stepAPI.getName())) {
                    workflowStepAPI = stepAPI;
                }
            }
        }
        return workflowStepAPI;
    }    
    
    /**
     * Role of the step found by getWorkflowStepAPI, or null when no step matches the name.
     */
    public static String getRole(WorkflowInstanceAPI workflowInstanceAPI, String workflowStepName) {
        WorkflowStepAPI workflowStepAPI = getWorkflowStepAPI(workflowInstanceAPI, workflowStepName);
        String role = null;
        if(workflowStepAPI != null) {
            role = workflowStepAPI.getRole();
        }
        return role;
    }
    
    /**
     * Searches the gangs of all steps in order and returns the first gang whose id, converted with
     * toString, equals gangId. Because the comparison is on text, gangId must use the same format
     * as that toString output.
     */
    public static WorkflowGangAPI getWorkflowGangAPI(WorkflowInstanceAPI workflowInstanceAPI, String gangId) {
        if(workflowInstanceAPI != null && gangId != null) {
            for(WorkflowStepAPI stepAPI : workflowInstanceAPI.getWorkflowSteps()) {
                for(WorkflowGangAPI gang : stepAPI.getWorkflowGangs()) {
                    if(gang.getId().toString().equals(gangId)) {
                        return gang;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the gangs of one step whose actor id equals actorId, in gang order. Any null input
     * gives an empty list.
     */
    public static List<WorkflowGangAPI> getWorkflowGangsForActor(WorkflowStepAPI workflowStepAPI, String actorId) {
        List<WorkflowGangAPI> gangs = new ArrayList<WorkflowGangAPI>();
        if(workflowStepAPI != null && workflowStepAPI.getWorkflowGangs() != null && actorId != null){
            for(WorkflowGangAPI workflowGangAPI : workflowStepAPI.getWorkflowGangs()) {
                if(actorId.equals(workflowGangAPI.getActorId())) {
                    gangs.add(workflowGangAPI);
                }
            }
        }
        return gangs;
    }
    
    /**
     * True only when realGangList is non-empty and every id in gangIdsList matches some gang's id
     * string. An empty gangIdsList with a non-empty real list yields true; a null one yields
     * false. For example, ids "5" and "9" checked against gangs 5 and 7 give false, because "9" is
     * not found.
     */
    public static boolean contains(List<WorkflowGangAPI> realGangList, List<String> gangIdsList) {
        boolean resp = false;
        if(!ArrayUtils.isEmpty(realGangList) && gangIdsList != null) {
            resp = true;
            for(String gangId : gangIdsList) {
                boolean found = false;
                for(WorkflowGangAPI workflowGangAPI : realGangList) {
                    if(gangId.equals(workflowGangAPI.getId().toString())) {
                        found = true;
                        break;
                    }
                }
                if(!found) {
                    resp = false;
                    break;
                }
            }
        }
        return resp;
    }
    
    /**
     * Sums inclusive gang ranges. A gang from 3 to 7 counts 7 - 3 + 1 = 5 units, so gangs 3-7 and
     * 10-10 together give 6. A null list gives 0, and every bound must be non-null.
     */
    public static int getNumberOfTaskUnits(List<WorkflowGangDescriptorAPI> gangs) {
        int numberOfUnits = 0;
        if(gangs != null) {
            for(WorkflowGangDescriptorAPI gang : gangs) {
                numberOfUnits += gang.getToNumber().intValue() - gang.getFromNumber().intValue() + 1;
            }
        }
        return numberOfUnits;
    }
    
    /**
     * True only for a non-null descriptor whose status is FINISHED.
     */
    public static boolean isWorkflowInstanceFinished(WorkflowActiveTasksDescriptorAPI activeTasksDescriptorAPI) {
        boolean resp = activeTasksDescriptorAPI != null && activeTasksDescriptorAPI.getWorkflowStatus() == WorkflowStatus.FINISHED;
        return resp;
    }

    /**
     * When the minimum is PERM_1_2, the result is the single permission other than the current
     * one: current PERM_1 gives PERM_2, and current PERM_2 gives PERM_1. Any other current value
     * leaves PERM_1_2. For other minimum values, the result is null when min equals current, and
     * otherwise the minimum itself.
     */
    public static WorkflowPermission getRequiredPermission(WorkflowInstanceAPI workflowInstanceAPI) {
        WorkflowPermission result = workflowInstanceAPI.getMinPermission();
        
        if (WorkflowPermission.PERM_1_2.equals(workflowInstanceAPI.getMinPermission())) {
            if (WorkflowPermission.PERM_1.equals(workflowInstanceAPI.getCurrentPermission()))
                result = WorkflowPermission.PERM_2;
            else if (WorkflowPermission.PERM_2.equals(workflowInstanceAPI.getCurrentPermission()))
                result = WorkflowPermission.PERM_1;
        } else if (workflowInstanceAPI.getMinPermission() == workflowInstanceAPI.getCurrentPermission())
            result = null;
        
        return result;
    }
    
    /**
     * Applies the same rules as the instance overload to a group's min and current permissions.
     */
    public static WorkflowPermission getRequiredPermission(WorkflowGroupAPI workflowGroupAPI) {
        WorkflowPermission result = workflowGroupAPI.getMinPermission();
        
        if (WorkflowPermission.PERM_1_2.equals(workflowGroupAPI.getMinPermission())) {
            if (WorkflowPermission.PERM_1.equals(workflowGroupAPI.getCurrentPermission()))
                result = WorkflowPermission.PERM_2;
            else if (WorkflowPermission.PERM_2.equals(workflowGroupAPI.getCurrentPermission()))
                result = WorkflowPermission.PERM_1;
        } else if (workflowGroupAPI.getMinPermission() == workflowGroupAPI.getCurrentPermission()) {
            result = null;
        }
        
        return result;
    }
    

    /**
     * False when no step has that name; otherwise the step's approving property decides.
     */
    public static boolean isStepApproving(WorkflowInstanceAPI workflowInstance, String workflowStepName) {
        boolean result = false;
        WorkflowStepAPI stepAPI = WorkflowManagerUtils.getWorkflowStepAPI(workflowInstance, workflowStepName);
        if (stepAPI != null) {
            List<WorkflowPropertyAPI> properties = stepAPI.getProperties();
            result = hasPropertiesApproving(properties);
        }
        return result;
    }

    /**
     * Scans all properties and matches the name without regard to case; the last "approving"
     * property wins. Boolean.valueOf is true only for the text "true" in any case, so a null or
     * any other value counts as false.
     */
    public static boolean hasPropertiesApproving(List<WorkflowPropertyAPI> properties) {
        boolean result = false;
        if (properties != null) {
            for (WorkflowPropertyAPI property : properties) {
                if ("approving".equalsIgnoreCase(property.getName()))
                    result = Boolean.valueOf(property.getValue());
            }
        }
        return result;
    }
    
    /**
     * Localizes each name in order through localizeWorkflowStepName. A null input gives an empty
     * list.
     */
    public static List<String> localizeWorkflowStepNames(List<String> steps, Messages locale) {
        List<String> localizedStepNames = Lists.newArrayList();
        if(steps != null){
            for(String step : steps){
                String localizedStepName = WorkflowManagerUtils.localizeWorkflowStepName(step, locale);
                localizedStepNames.add(localizedStepName);
            }
        }
        return localizedStepNames;
    }
    
    /**
     * Splits the step name into its real name and number with WorkflowUtils, then formats the two
     * through localizeWorkflowStepNameAndNumber.
     */
    public static String localizeWorkflowStepName(String step, Messages locale) {
        String result = null;
        String stepRealName = WorkflowUtils.getStepRealName(step);
        String stepNumber = WorkflowUtils.getStepNumber(step);

        result = localizeWorkflowStepNameAndNumber(stepRealName, stepNumber, locale);

        return result;
    }
    
    /**
     * Looks up the upper-cased real name in the WORKFLOW_STEPS section. A null locale or a null
     * lookup result keeps the raw name. The number is appended after one space, so the name review
     * with number 2 and no bundle entry gives "review 2". stepRealName must be non-null.
     */
    public static String localizeWorkflowStepNameAndNumber(String stepRealName, String stepNumber, Messages locale) {
        String result = null;
        String localizedName = stepRealName;
        if (locale != null) {
            String fromLocale = locale.get("WORKFLOW_STEPS", stepRealName.toUpperCase(), false, Messages.FALLBACK_TYPE.NULL, true);
            if (fromLocale != null) {
                localizedName = fromLocale;
            }
        }
        
        result = localizedName + ' ' + stepNumber;
        
        return result;
    }
    
    /**
     * Re-keys the mapping by localized step name and keeps the reference names as values. The
     * result is a HashMap, so input order is not kept, and two names that localize to the same
     * text keep only the later entry.
     */
    public static Map<String, String> localizeWorkflowStepNamesMapping(Map<String, String> stepNamesMapping, Messages locale) {
        Map<String, String> localizedStepNamesMapping = Maps.newHashMap();
        if(stepNamesMapping != null && locale != null){
            for(Map.Entry<String, String> entry : stepNamesMapping.entrySet()){
                String stepName = entry.getKey();
                String stepReferenceName = entry.getValue();
                String localizedStepName = WorkflowManagerUtils.localizeWorkflowStepName(stepName, locale);
                localizedStepNamesMapping.put(localizedStepName, stepReferenceName);
            }
        }else{
            // With a null mapping or a null locale, the input map itself is returned rather than a
            // new map, so the result may be null.
            localizedStepNamesMapping = stepNamesMapping;
        }
        
        return localizedStepNamesMapping;
    }
    
    /**
     * Matches gangs that are active and in STARTED status, the same test isAnyGangActive applies
     * to each gang.
     */
    public static final Predicate<WorkflowGangAPI> ACTIVE_GANG_PREDICATE = new Predicate<WorkflowGangAPI>() {
        @Override
        public boolean apply(WorkflowGangAPI gang) {
            boolean result = (gang.getStatus() == WorkflowStatus.STARTED && gang.isActive());
            return result;
        }
    };
    
    /**
     * Any status other than FINISHED matches, including a null status.
     */
    public static final Predicate<WorkflowGangAPI> NOT_FINISHED_GANG_PREDICATE = new Predicate<WorkflowGangAPI>() {
        @Override
        public boolean apply(WorkflowGangAPI gang) {
            boolean notFinished = gang.getStatus() != WorkflowStatus.FINISHED;
            return notFinished;
        }
    };
    
    
    /**
     * Step form of the ONLINE_TRANSLATION filter that the name-listing methods apply inline.
     */
    public static final Predicate<WorkflowStepAPI> PREDICATE_ONLINE_TRANSLATION_STEP = new Predicate<WorkflowStepAPI>() {
        @Override
        public boolean apply(WorkflowStepAPI step) {
            boolean result = (step.getStepReference().getType() == WorkflowStepType.ONLINE_TRANSLATION);
            return result;
        }
    };
    
    /**
     * Same step-type test, applied to group steps.
     */
    public static final Predicate<WorkflowGroupStepAPI> PREDICATE_ONLINE_TRANSLATION_GROUP_STEP = new Predicate<WorkflowGroupStepAPI>() {
        @Override
        public boolean apply(WorkflowGroupStepAPI step) {
            boolean result = (step.getStepReference().getType() == WorkflowStepType.ONLINE_TRANSLATION);
            return result;
        }
    };
    
    /**
     * A closed instance gives null. Otherwise this returns the first step with at least one gang
     * that is not FINISHED. A step with no gangs counts as finished, because Iterables.any is
     * false on an empty collection.
     */
    public static WorkflowStepAPI findFirstNotFinishedStep(WorkflowInstanceAPI workflowInstance) {
        WorkflowStepAPI result = null;
        
        if (!workflowInstance.isClose()) {
            for (WorkflowStepAPI workflowStep : workflowInstance.getWorkflowSteps()) {
                boolean notFinished = Iterables.any(workflowStep.getWorkflowGangs(), NOT_FINISHED_GANG_PREDICATE);
                if (notFinished) {
                    result = workflowStep;
                    break;
                }
            }
        }
        
        return result;
    }

    /**
     * Group version, driven by each step's finished flag. A null group or an empty step list gives
     * null.
     */
    public static WorkflowGroupStepAPI findFirstNotFinishedStep(WorkflowGroupAPI groupAPI) {
        WorkflowGroupStepAPI result = null;
    
        if (groupAPI != null && ArrayUtils.isNotEmpty(groupAPI.getSteps())) {
            for (WorkflowGroupStepAPI workflowStep : groupAPI.getSteps()) {
                Boolean notFinished = !workflowStep.getFinished();
                if (notFinished) {
                    result = workflowStep;
                    break;
                }
            }
        }
    
        return result;
    }
    
    /**
     * Reads the status and both permissions from the instance, then delegates to the four-argument
     * overload.
     */
    public static boolean isStepActiveInAnyGang(WorkflowInstanceAPI workflowInstanceAPI, WorkflowStepAPI workflowStepAPI) {
        boolean isActive = false;
        
        WorkflowStatus workflowStatus = workflowInstanceAPI.getStatus();
        WorkflowPermission minPermission = workflowInstanceAPI.getMinPermission();
        WorkflowPermission currentPermission = workflowInstanceAPI.getCurrentPermission();
        
        isActive = isStepActiveInAnyGang(minPermission, currentPermission, workflowStatus, workflowStepAPI);
        
        return isActive;
    }        
    
    /**
     * Active only when three tests all pass: WorkflowPermissionUtils allows starting with these
     * permissions, the status is STARTED, and at least one gang of the step is both active and
     * STARTED.
     */
    public static boolean isStepActiveInAnyGang(WorkflowPermission minPermission, WorkflowPermission currentPermission,
            WorkflowStatus workflowStatus, WorkflowStepAPI workflowStepAPI) {
        
        boolean isActive = false;

        boolean hasPermissionToStart = WorkflowPermissionUtils.hasPermissionToStart(minPermission, currentPermission);
        isActive = hasPermissionToStart && workflowStatus == WorkflowStatus.STARTED && isAnyGangActive(workflowStepAPI);

        return isActive;
    }
    
    public static boolean isAnyGangActive(WorkflowStepAPI workflowStepAPI) {
        List<WorkflowGangAPI> workflowGangs = workflowStepAPI.getWorkflowGangs();
        return isAnyGangActive(workflowGangs);
    }
    
    /**
     * Stops at the first gang that is both active and STARTED. A null or empty list gives false.
     */
    public static boolean isAnyGangActive(List<WorkflowGangAPI> workflowGangs) {
        boolean atLeastOneActive = false;
        if (workflowGangs != null) {
            for (WorkflowGangAPI workflowGangAPI : workflowGangs) {
                boolean active = workflowGangAPI.isActive();
                WorkflowStatus status = workflowGangAPI.getStatus();
                atLeastOneActive = active && status == WorkflowStatus.STARTED;
                if (atLeastOneActive) {
                    break;
                }
            }
        }
        
        return atLeastOneActive;
    }
    
    /**
     * Same permission and status test as isStepActiveInAnyGang, but it looks at no gang.
     */
    public static boolean canWorkflowGangsBeActive(WorkflowInstanceAPI workflowInstanceAPI) {
        boolean canbeActive = false;
        
        boolean hasPermissionToStart = WorkflowPermissionUtils.hasPermissionToStart(workflowInstanceAPI);
        boolean workflowStarted = workflowInstanceAPI.getStatus() == WorkflowStatus.STARTED;
        
        canbeActive = (hasPermissionToStart && workflowStarted);
        
        return canbeActive;
    }
    
    /**
     * True when some step of the current job has a task descriptor for the user, looked up by
     * reference name, whose settings allow the file type. A task with null settings allows every
     * type. A null file type, an empty step list or a null map gives false.
     */
    public static boolean canGenerate(ProjectFileType projectFileType,
                                      List<WorkflowDefinitionStepDescriptorAPI> stepsForCurrentJob,
                                      Map<String, WorkflowTaskDescriptorAPI> userTaskDescriptorsMap) {

        boolean canGenerate = false;
        if (projectFileType != null && ArrayUtils.isNotEmpty(stepsForCurrentJob)) {
            for (WorkflowDefinitionStepDescriptorAPI workflowDefinitionStepDescriptorAPI : stepsForCurrentJob) {
                String stepReferenceName = workflowDefinitionStepDescriptorAPI.getReferenceName();

                WorkflowTaskDescriptorAPI workflowTaskDescriptorAPI = userTaskDescriptorsMap == null
                        ? null
                        : userTaskDescriptorsMap.get(stepReferenceName);

                if (workflowTaskDescriptorAPI != null) {
                    WorkflowStepSettings settings = workflowTaskDescriptorAPI.getStepSettings();
                    boolean allowGeneratingFile = settings == null || settings.allowGeneratingFile(projectFileType);
                    if (allowGeneratingFile) {
                        // project file type can be generated for at least one step reference
                        // which has a task descriptor for the user
                        canGenerate = true;
                        break;
                    }
                }
            }
        }

        return canGenerate;
    }
}

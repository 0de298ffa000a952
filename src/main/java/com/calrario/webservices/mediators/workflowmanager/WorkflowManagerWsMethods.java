package com.calrario.webservices.mediators.workflowmanager;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.DoubleMap;
import com.calrario.common.text.DoubleMaps;
import com.calrario.proxy.AbstractProxy;
import com.calrario.proxy.workflowmanager.WorkflowWebserviceMethodsProxy;
import com.calrario.workflowmanager.ws.IWorkflowManager;
import com.calrario.workflowmanager.ws.client.WorkflowWsClientFactory;
import com.calrario.workflowmanager.ws.dto.WorkflowPermission;
import com.calrario.workflowmanager.ws.dto.WorkflowTaskType;
import com.calrario.workflowmanager.ws.dto.api.WorkflowAcceptTaskAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActiveTasksDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActivityUpdateAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorTaskSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorsResponseAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowBaseIdsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowConditionAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDeclineTaskAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionAttrsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionStepDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupIdsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupMatchType;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowIdsSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceEditorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowLoginAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStateAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepActivityAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceIdsSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepsDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepsDescriptorsConverter;
import com.calrario.workflowmanager.ws.dto.api.WorkflowTaskDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowTaskSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateStepAPI;
import com.calrario.workflowmanager.ws.dto.api.response.WorkflowStateResponseAPI;
import com.calrario.workflowmanager.ws.dto.api.utils.WorkflowSearchUtils;
import com.calrario.xtmcommon.workflow.WorkflowStepType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;
import javax.xml.ws.WebServiceException;

/**
 * A wrapper for the workflow methods exposed by {@link IWorkflowManager}.
 *
 */
public class WorkflowManagerWsMethods implements IWorkflowManagerWsMethods {

    /**
     * One logger is shared by all instances; it records client creation failures.
     */
    private static XTMLogger logger = new XTMLogger(WorkflowManagerWsMethods.class);
    /**
     * Stays null if client creation fails; every delegating method calls through it without a
     * check.
     */
    private IWorkflowManager workflowManager = null;
    private HttpSession session = null;
    private String workflowServiceUrl = null;
    /**
     * Fixed at construction and passed as the first argument to every remote call.
     */
    private final WorkflowLoginAPI workflowLoginAPI;

    public static final String WORKFLOW_WEBSERVICE_OBJECT = "workflow-webservice-object";
    public static final String WORKFLOW_WEBSERVICE_URL = "workflow-webservice-url";

    public static final String WORKFLOW_MANAGER = "workflow-manager";
    public static final String WORKFLOW_WEBSERVICE_AUTH_USERNAME = "workflow-auth-username";
    public static final String WORKFLOW_WEBSERVICE_AUTH_PASSWORD = "workflow-auth-password";
    public static final String WORKFLOW_WEBSERVICE_AUTH_CLIENT = "workflow-auth-client";


    /**
     * Creates a proxied instance wrapping a new {@link WorkflowManagerWsMethods}.
     * <p>
     * @param workflowLoginAPI the workflow login API
     * @param workflowUrl the workflow webservice url
     * @return the IWorkflowManagerWsMethods instance
     * @throws InstantiationException when we cannot create new instance of the object
     * @throws IllegalAccessException  when we cannot instantiate the object
     */
    public static IWorkflowManagerWsMethods getInstance(WorkflowLoginAPI workflowLoginAPI,
            String workflowUrl) throws InstantiationException, IllegalAccessException {
        // The instance is wrapped by AbstractProxy with WorkflowWebserviceMethodsProxy, so callers
        // get the interface type, not this class. Calls go through the proxy handler before
        // reaching the methods here.
        return (IWorkflowManagerWsMethods) AbstractProxy.newInstance(
                new WorkflowManagerWsMethods(workflowLoginAPI, workflowUrl),
                WorkflowWebserviceMethodsProxy.class);
    }

    /**
     * <p>
     * @param workflowLoginAPI the workflow login API
     * @param session the session object
     * @param workflowUrl the workflow webservice url
     * @return the IWorkflowManagerWsMethods instance
     * @throws InstantiationException when we cannot create new instance of the object
     * @throws IllegalAccessException  when we cannot instantiate the object
     */
    public static IWorkflowManagerWsMethods getInstance(WorkflowLoginAPI workflowLoginAPI,
            HttpSession session, String workflowUrl) throws InstantiationException,
        IllegalAccessException {
        // Same as the two-argument factory, but passes the session, so the created client is
        // cached in it or a client already cached there is reused.
        return (IWorkflowManagerWsMethods) AbstractProxy.newInstance(
                new WorkflowManagerWsMethods(workflowLoginAPI, session, workflowUrl),
                WorkflowWebserviceMethodsProxy.class);
    }

    /**
     * <p>
     * Creates a new instance of workflow manager ws methods.
     * </p>
     * @param workflowLoginAPI the workflow login API
     * @param workflowServiceUrl the service URL
     */
    public WorkflowManagerWsMethods(WorkflowLoginAPI workflowLoginAPI,
            String workflowServiceUrl) {
        // Delegates with a null session, so the client is always built fresh and nothing is
        // cached.
        this(workflowLoginAPI, null, workflowServiceUrl);
    }

    /**
     * <p>
     * Creates a new instance of workflow manager ws methods.
     * </p>
     * @param workflowLoginAPI the workflow login API
     * @param session the http session
     * @param workflowServiceUrl the service URL
     */
    public WorkflowManagerWsMethods(WorkflowLoginAPI workflowLoginAPI,
            HttpSession session, String workflowServiceUrl) {
        this.workflowLoginAPI = workflowLoginAPI;
        this.session = session;
        // The session must be assigned before this call, because createWorkflowManager reads it to
        // decide between reuse and creation.
        createWorkflowManager(workflowServiceUrl);
    }

    /**
     * <p>
     * Creates a new instance of workflow manager ws methods.
     * </p>
     * @param workflowLoginAPI the workflow login API
     * @param session the http session
     * @throws WorkflowUrlNotFoundException when workflow URL not found in the session object
     */
    public WorkflowManagerWsMethods(WorkflowLoginAPI workflowLoginAPI,
            HttpSession session) throws WorkflowUrlNotFoundException {
        this.workflowLoginAPI = workflowLoginAPI;
        this.session = session;
        // The URL comes only from the session. A session without WORKFLOW_WEBSERVICE_URL is
        // rejected before any client is looked up or built, even if the session already holds a
        // cached client object.
        String workflowServiceUrl = (String) session.getAttribute(WORKFLOW_WEBSERVICE_URL);
        if (workflowServiceUrl != null) {
            createWorkflowManager(workflowServiceUrl);
        } else {
            throw new WorkflowUrlNotFoundException(
                    "Cannot find Workflow webservice url");
        }
    }

    /**
     * Reuses the client and URL cached in the session when a client object is already stored
     * there, ignoring the workflowServiceUrl argument. A client is built only for a null session
     * or one that holds no cached object. The URL is then read back from the session too, so
     * getURL reports the session's value rather than the one passed in.
     */
    private void createWorkflowManager(String workflowServiceUrl) {
        if (session != null && (session.getAttribute(WORKFLOW_WEBSERVICE_OBJECT) != null)) {
            workflowManager = (IWorkflowManager) session.getAttribute(WORKFLOW_WEBSERVICE_OBJECT);
            this.workflowServiceUrl = (String) session.getAttribute(WORKFLOW_WEBSERVICE_URL);
        } else {
            this.workflowServiceUrl = workflowServiceUrl;
            initializeWorkflow();
        }
    }

    /**
     * Builds the web service client and, when a session is present, stores both the client and its
     * URL under WORKFLOW_WEBSERVICE_OBJECT and WORKFLOW_WEBSERVICE_URL, so later instances built
     * on the same session skip this step. A WebServiceException is logged and not rethrown, so
     * construction still succeeds and workflowManager keeps whatever value it had. On a fresh
     * instance that value is null, and the first delegating call then fails with a
     * NullPointerException.
     */
    private IWorkflowManager initializeWorkflow() {
        try {
            workflowManager = WorkflowWsClientFactory.obtainWorkflowManager(workflowServiceUrl);
            if (session != null) {
                // The client is stored before the URL. createWorkflowManager checks only the
                // client attribute, so both attributes must stay set together, or the
                // cached-client branch would read back a missing URL.
                session.setAttribute(WORKFLOW_WEBSERVICE_OBJECT, workflowManager);
                session.setAttribute(WORKFLOW_WEBSERVICE_URL, workflowServiceUrl);
            }
        } catch (WebServiceException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return workflowManager;
    }

    /**
     * Create {@link List} of workflow definitions
     *
     * @param workflowDefinitions the list to add
     * @return {@link List} of identifier of workflow definitions
     */
    @Override
    public List<Long> createOrUpdateWorkflowDefinitions(List<WorkflowDefinitionAPI> workflowDefinitions) {
        List<Long> result = workflowManager
                .createOrUpdateWorkflowDefinitions(workflowLoginAPI, workflowDefinitions);
        return result;
    }

    /**
     * Get Workflow definitions by parameter
     *
     * @param owner the owner of the definition
     * @return {@link List} of {@link WorkflowDefinitionDescriptorAPI} get by parameter
     */
    @Override
    public List<WorkflowDefinitionDescriptorAPI> getDefinitions(String owner) {
        List<WorkflowDefinitionDescriptorAPI> result = null;
        // Passes a null search, so only the owner filters the definitions.
        result = workflowManager.getDefinitions(workflowLoginAPI, owner, null);
        return result;
    }

    /**
     * Get definitions of workflow by owner name
     *
     * @param owner the target workflow owner
     * @param search the search object
     * @return {@link List} of {@link WorkflowDefinitionDescriptorAPI} for requested owner
     */
    @Override
    public List<WorkflowDefinitionDescriptorAPI> getDefinitions(String owner,
                                                                WorkflowDefinitionSearchAPI search) {
        List<WorkflowDefinitionDescriptorAPI> result = null;
        result = workflowManager
                .getDefinitions(workflowLoginAPI, owner, search);
        return result;
    }

    /**
     * Create Workflow instance.
     *
     * @param workflowDefinitionId the id of {@link
     *        WorkflowDefinitionAPI}related to Workflow instance
     * @param creator the creator of the instance
     * @param owner the owner of the instance
     * @param groups the set of groups which links to instance
     * @return the Id of new Workflow instance.
     */
    @Override
    public Long createWorkflowInstance(Long workflowDefinitionId,
            String creator, String owner, WorkflowGroupIdsAPI groups) {
        Long result = null;
        result = workflowManager.createWorkflowInstance(workflowLoginAPI, workflowDefinitionId,
                creator, owner, groups);
        return result;
    }

    /**
     * Create Workflow instance with initialized gangs.
     *
     * @param workflowDefinitionId the id of {@link WorkflowDefinitionAPI} related to Workflow instance
     * @param creator the creator of the instance
     * @param owner the owner of the instance
     * @param groups the set of groups which links to instance
     * @param definitionAttrsAPI  the attributes of Workflow definitions
     * @return the {@link WorkflowInstanceAPI} object
     */
    @Override
    public WorkflowInstanceAPI createWorkflowInstanceWithGangs(Long workflowDefinitionId,
                                                               String creator, String owner, WorkflowGroupIdsAPI groups,
                                                               WorkflowDefinitionAttrsAPI definitionAttrsAPI) {
        WorkflowInstanceAPI result = null;
        result = workflowManager.createWorkflowInstanceWithGangs(workflowLoginAPI,
                workflowDefinitionId, creator, owner, groups, definitionAttrsAPI);
        return result;
    }

    /**
     * Create Workflow instance by {@link WorkflowDefinitionAPI}
     *
     * @param workflowDefinitionAPI the definition of Workflow instance
     * @param creator the creator of the instance
     * @param owner the owner of the instance
     * @param groups the set of groups which links to instance
     * @return the Id of new Workflow instance.
     */
    @Override
    public Long createWorkflowInstance(WorkflowDefinitionAPI workflowDefinitionAPI,
            String creator, String owner, WorkflowGroupIdsAPI groups) {
        Long result = null;
        result = workflowManager.createWorkflowInstanceByDefinitionAPI(workflowLoginAPI, workflowDefinitionAPI,
                creator, owner, groups);
        return result;
    }

    /**
     * Get Workflow Instance By ID
     *
     * @param workflowInstanceId the id of Workflow Instance
     * @return Workflow object by parameter
     */
    @Override
    public WorkflowInstanceAPI getWorkflowInstanceById(Long workflowInstanceId) {
        WorkflowInstanceAPI result = null;
        result = workflowManager.getWorkflowInstanceById(workflowLoginAPI, workflowInstanceId);
        return result;
    }

    /**
     * Get Workflow Instances By IDs
     *
     * @param workflowInstanceIds the id of Workflow related Workflow instances
     * @return the list of Workflow objects by parameter
     */
    @Override
    public List<WorkflowInstanceAPI> getWorkflowInstanceByIds(List<Long> workflowInstanceIds) {
        // The empty list created here is always replaced by the service result, so this method can
        // still return null.
        List<WorkflowInstanceAPI> workflowInstanceAPIs = new ArrayList<WorkflowInstanceAPI>();
        workflowInstanceAPIs = workflowManager.getWorkflowInstanceByIds(workflowLoginAPI,
                workflowInstanceIds);
        return workflowInstanceAPIs;
    }

    /**
     * Get Workflow Instances By IDs as a map
     *
     * @param workflowInstanceIds the list of id of Workflow related Workflow instances
     * @return the map of Workflow Instance Ids and the {@link WorkflowInstanceAPI} objects by parameter
     */
    @Override
    public Map<Long, WorkflowInstanceAPI> getWorkflowInstanceMapByIds(List<Long> workflowInstanceIds) {
        Map<Long, WorkflowInstanceAPI> workflowInstanceMap = null;
        // Builds the ID-keyed map from the list returned above; a null or empty list is handled by
        // WorkflowManagerUtils.
        List<WorkflowInstanceAPI> workflowInstanceAPIs = getWorkflowInstanceByIds(workflowInstanceIds);
        workflowInstanceMap = WorkflowManagerUtils.getWorkflowInstanceMap(workflowInstanceAPIs);
        return workflowInstanceMap;
    }

    /**
     * Updates Workflow instance related to workflow instance API
     *
     * @param workflowInstanceAPI the workflow instance update model
     * @return the {@link WorkflowStateResponseAPI} object
     */
    @Override
    public WorkflowStateResponseAPI updateWorkflowInstance(WorkflowInstanceAPI workflowInstanceAPI) {
        WorkflowStateResponseAPI result = null;
        result = workflowManager.updateWorkflowInstance(workflowLoginAPI, workflowInstanceAPI);
        return result;
    }

    /**
     * Updates a list of Workflow instances based on the list of {@link WorkflowInstanceAPI} model
     *
     * @param workflowInstancesAPI the list of  {@link WorkflowInstanceAPI} objects
     * @return the list of {@link WorkflowStateResponseAPI} objects with operation details
     */
    @Override
    public List<WorkflowStateResponseAPI> updateWorkflowInstances(List<WorkflowInstanceAPI> workflowInstancesAPI) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.updateWorkflowInstances(workflowLoginAPI, workflowInstancesAPI);
        return result;
    }

    /**
     * Starts Workflow.
     *
     * @param workflowInstanceId the Workflow instance ID To start
     * @return the {@link WorkflowStateResponseAPI} object
     */
    @Override
    public WorkflowStateResponseAPI start(Long workflowInstanceId) {
        WorkflowStateResponseAPI result = null;
        result = workflowManager.start(workflowLoginAPI, workflowInstanceId);
        return result;
    }

    /**
     * Starts Workflow.
     *
     * @param workflowGroups  the list of Workflow groups
     * @return the list of {@link WorkflowStateResponseAPI} objects
     */
    @Override
    public List<WorkflowStateResponseAPI> startWorkflow(List<WorkflowGroupAPI> workflowGroups) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.startWorkflow(workflowLoginAPI, workflowGroups);
        return result;
    }

    /**
    *
    * Finish Workflow with specific ID.
    *
    * @param workflowInstanceId the workflowInstanceId that should be finished
    * @return the {@link WorkflowStateResponseAPI} object
    */
    @Override
    public WorkflowStateResponseAPI finishInstanceById(Long workflowInstanceId) {
        WorkflowStateResponseAPI result = null;
        result = workflowManager.finishInstanceById(workflowLoginAPI, workflowInstanceId);
        return result;
    }

    /**
    *
    * Reset Workflow with specific ID.
    *
    * @param workflowInstanceId the workflowInstanceId that should be reset
    * @return the {@link WorkflowStateResponseAPI} object
    */
    @Override
    public WorkflowStateResponseAPI resetInstanceById(Long workflowInstanceId) {
        // The server call works on a list, so the single ID is wrapped in a one-element list. Only
        // the first response is returned, and the result is null when the response list is empty
        // or null. ImmutableList.of rejects a null element, so a null ID throws a
        // NullPointerException before any remote call.
        WorkflowStateResponseAPI result = null;
        List<WorkflowStateResponseAPI> responses =
                workflowManager.resetInstanceById(workflowLoginAPI, ImmutableList.of(workflowInstanceId));
        if (!ArrayUtils.isEmpty(responses)) {
            result = responses.get(0);
        }
        return result;
    }

    /**
     * Cancel Workflow with specific ID.
     *
     * @param workflowInstanceId the workflowInstanceId that should be cancelled
     * @param conditionAPI       the conditions that specify how the operation should be performed
     * @return the {@link WorkflowStateResponseAPI} object
     */
    @Override
    public WorkflowStateResponseAPI cancelInstanceById(Long workflowInstanceId,
                                                       WorkflowConditionAPI conditionAPI) {
        // Wraps the single ID in a one-element list for the batch call and returns only the first
        // response, or null if none came back. As with reset, a null ID throws a
        // NullPointerException inside ImmutableList.of.
        WorkflowStateResponseAPI result = null;
        List<WorkflowStateResponseAPI> responses =
                workflowManager.cancelInstanceById(workflowLoginAPI, ImmutableList.of(workflowInstanceId), conditionAPI);
        if (!ArrayUtils.isEmpty(responses)) {
            result = responses.get(0);
        }
        return result;
    }

    /**
     * Cancel Workflow with specific ID.
     *
     * @param workflowInstanceId the list of workflowInstanceId that should be cancelled
     * @param conditionAPI    the conditions that specify how the operation should be performed
     * @return the list of {@link WorkflowStateResponseAPI} objects
     */
    @Override
    public List<WorkflowStateResponseAPI> cancelInstanceById(List<Long> workflowInstanceId,
            WorkflowConditionAPI conditionAPI) {
        List<WorkflowStateResponseAPI> responses =
                workflowManager.cancelInstanceById(workflowLoginAPI, workflowInstanceId, conditionAPI);
        return responses;
    }

    /**
    *
    * Reset Workflow with specific IDs.
    *
    * @param workflowInstanceIds the workflowInstanceIds that should be reset
    * @return result the list of {@link WorkflowStateResponseAPI} objects
    */
    @Override
    public List<WorkflowStateResponseAPI> resetInstancesById(List<Long> workflowInstanceIds) {
        List<WorkflowStateResponseAPI> responses = null;
        responses = workflowManager.resetInstanceById(workflowLoginAPI, workflowInstanceIds);
        return responses;
    }

    /**
     * Set start permission for Workflow.
     *
     * @param workflowInstanceId  the Workflow instance ID To start
     * @param workflowPermission the WorkflowPermission related to Workflow
     * @return the {@link WorkflowStateResponseAPI} object
     */
    @Override
    public WorkflowStateResponseAPI setStartPermission(Long workflowInstanceId,
            WorkflowPermission workflowPermission) {
        WorkflowStateResponseAPI result = null;
        result = workflowManager
                .setStartPermission(workflowLoginAPI, workflowInstanceId, workflowPermission);
        return result;
    }

    /**
     * Start Workflow Instance
     * @param workflowInstanceAPI the workflow instance object
     * @return the status of operation
     */
    @Override
    public WorkflowStateResponseAPI startInstance(WorkflowInstanceAPI workflowInstanceAPI) {
        WorkflowStateResponseAPI result = null;
        result = workflowManager.startInstance(workflowLoginAPI, workflowInstanceAPI);
        return result;
    }

    /**
     * Finishes Gangs by actor
     *
     * @param gangsIds the list of Gang Ids to edit
     * @param actorId the related actor ID
     * @return the status of operation
     */
    @Override
    public WorkflowStateResponseAPI finish(List<Long> gangsIds, String actorId) {
        WorkflowStateResponseAPI result = null;
        result = workflowManager.finish(workflowLoginAPI, gangsIds, actorId);
        return result;
    }

    /**
     * Finishes Gangs by actor
     *
     * @param gangsIds the list of Gang Ids to edit
     * @param actorId the related actor ID
     * @return the status of operation
     */
    @Override
    public WorkflowStateResponseAPI finish(List<Long> gangsIds, Long actorId) {
        // A null actorId becomes the four-character string "null" rather than a null reference,
        // and that string is what gets sent.
        String strActorId = String.valueOf(actorId);
        WorkflowStateResponseAPI result = finish(gangsIds, strActorId);
        return result;
    }

    /**
     * Finishes Gangs without an actor
     *
     * @param gangsIds the list of Gang Ids to edit
     * @return the status of operation
     */
    @Override
    public WorkflowStateResponseAPI finish(List<Long> gangsIds) {
        WorkflowStateResponseAPI result = workflowManager.finish(workflowLoginAPI, gangsIds);
        return result;
    }

    /**
     * Rejects Gangs by actor
     *
     * @param gangsIds the list of Gang Ids to edit
     * @param actorId the related actor ID
     * @return the status of operation
     */
    @Override
    public WorkflowStateResponseAPI reject(List<Long> gangsIds, String actorId) {
        WorkflowStateResponseAPI result = null;
        result = workflowManager.reject(workflowLoginAPI,gangsIds, actorId);
        return result;
    }

    /**
     * Rejects Gangs by actor
     *
     * @param gangsIds the list of Gang Ids to edit
     * @param actorId the related actor ID
     * @return the status of operation
     */
    @Override
    public WorkflowStateResponseAPI reject(List<Long> gangsIds, Long actorId) {
        // A null actorId is sent as the string "null", as in finish(List, Long).
        String strActorId = String.valueOf(actorId);
        WorkflowStateResponseAPI result = reject(gangsIds, strActorId);
        return result;
    }

    /**
     * Rejects Gangs without an actor
     *
     * @param gangsIds the list of Gang Ids to edit
     * @return the status of operation
     */
    @Override
    public WorkflowStateResponseAPI reject(List<Long> gangsIds) {
        WorkflowStateResponseAPI result = workflowManager.reject(workflowLoginAPI, gangsIds);
        return result;
    }

    /**
     * Rejects Workflow groups
     *
     * @param workflowGroupsAPI the list of workflow groups to reject
     * @return the status of operation
     */
    @Override
    public List<WorkflowStateResponseAPI> rejectWorkflowGroups(List<WorkflowGroupAPI> workflowGroupsAPI) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.rejectWorkflowGroups(workflowLoginAPI, workflowGroupsAPI);
        return result;
    }

    /**
    *
    * Decline pending task by actor
    *
    * @param declineTask the {@link WorkflowDeclineTaskAPI} object to decline task
    * @return the list of {@link WorkflowStateResponseAPI} objects
    */
    @Override
    public List<WorkflowStateResponseAPI> decline(WorkflowDeclineTaskAPI declineTask) {
        List<WorkflowStateResponseAPI> result =  workflowManager.decline(workflowLoginAPI, declineTask);
        return result;
    }

   /**
    * Decline pending task by actor
    *
    * @param gangsIds the list of Gang Ids to decline
    * @param actorId ID of linguist, declines given gangs
    * @return the first {@link WorkflowStateResponseAPI} object or null if there is none
    */
    @Override
    public WorkflowStateResponseAPI decline(List<Long> gangsIds, Long actorId) {
        // The decline is built as a linguist decline with the actor ID as a string; a null actorId
        // becomes "null". Only the first response is returned, or null when the list is empty or
        // null.
        WorkflowStateResponseAPI result = null;
        WorkflowDeclineTaskAPI declineTask = WorkflowDeclineTaskAPI.newDeclineTaskByLinguist(gangsIds, String.valueOf(actorId), false);
        List<WorkflowStateResponseAPI> responses = decline(declineTask);
        if (!ArrayUtils.isEmpty(responses)) {
            result = responses.get(0);
        }
        return result;
    }

    /**
     * Getting tasks for actor.
     * @param owner  the owner of the object
     * @param taskSearch the WorkflowTaskSearchAPI object
     * @return result the list of {@link WorkflowTaskDescriptorAPI}
     */
    @Override
    public List<WorkflowTaskDescriptorAPI> getWorkflowTasks(String owner, WorkflowTaskSearchAPI taskSearch) {
        List<WorkflowTaskDescriptorAPI> result = workflowManager.getWorkflowTasks(workflowLoginAPI, owner, taskSearch);
        return result;
    }

    /**
     * Get tasks for actor as map.
     * @param owner the owner of the object
     * @param taskSearch the WorkflowTaskSearchAPI object
     * @return the map of tasks by Workflow instance IDs and step reference names
     */
    @Override
    public Map<Long, Map<String, WorkflowTaskDescriptorAPI>> getWorkflowTasksMap(String owner, WorkflowTaskSearchAPI taskSearch) {
        // Nests tasks by workflow instance ID and then by step reference name. If two tasks share
        // both keys, the later one in the list replaces the earlier one, so the map can hold fewer
        // entries than the list. A null task list gives an empty map.
        DoubleMap<Long, String, WorkflowTaskDescriptorAPI> workflowInstanceIdToTaskDescriptorMap = DoubleMaps.newDoubleMap();
        List<WorkflowTaskDescriptorAPI> workflowTasksList = getWorkflowTasks(owner, taskSearch);
        if (workflowTasksList != null) {
            for (WorkflowTaskDescriptorAPI workflowTaskDescriptorAPI : workflowTasksList) {
                workflowInstanceIdToTaskDescriptorMap.put(workflowTaskDescriptorAPI.getWorkflowInstanceId(),
                        workflowTaskDescriptorAPI.getReferenceName(), workflowTaskDescriptorAPI);
            }
        }
        // The nested map view comes from DoubleMap, so its mutability follows that class.
        return workflowInstanceIdToTaskDescriptorMap.asMap();
    }

    /**
     * Get actor's pending tasks.
     * @param actor the WorkflowActorSearchAPI object
     * @param owner the owner of the object
     * @return the list of {@link WorkflowTaskDescriptorAPI}
     */
    @Override
    public List<WorkflowTaskDescriptorAPI> getActorPendingTasks(WorkflowActorSearchAPI actor, String owner) {
        List<WorkflowTaskDescriptorAPI> result = null;
        // A fresh search object carries only the actor filter and the PENDING type, so no other
        // task filters apply.
        WorkflowTaskSearchAPI taskSearch = new WorkflowTaskSearchAPI();
        taskSearch.setActorSearch(actor);
        taskSearch.setTaskType(WorkflowTaskType.PENDING);
        result = workflowManager.getWorkflowTasks(workflowLoginAPI, owner, taskSearch);
        return result;
    }

    /**
     * Get actor's active tasks.
     * @param actor the WorkflowActorSearchAPI object
     * @param owner the owner of the object
     * @return the list of {@link WorkflowTaskDescriptorAPI}
     */
    @Override
    public List<WorkflowTaskDescriptorAPI> getActorActiveTasks(WorkflowActorSearchAPI actor, String owner) {
        List<WorkflowTaskDescriptorAPI> result = null;
        // A fresh search object carries only the actor filter and the ACTIVE type.
        WorkflowTaskSearchAPI taskSearch = new WorkflowTaskSearchAPI();
        taskSearch.setActorSearch(actor);
        taskSearch.setTaskType(WorkflowTaskType.ACTIVE);
        result = workflowManager.getWorkflowTasks(workflowLoginAPI, owner, taskSearch);
        return result;
    }

    /**
     * Get actor's finished tasks.
     * @param actor the WorkflowActorSearchAPI object
     * @param owner the owner of the object
     * @return the list of {@link WorkflowTaskDescriptorAPI}
     */
    @Override
    public List<WorkflowTaskDescriptorAPI> getActorFinishedTasks(WorkflowActorSearchAPI actor, String owner) {
        List<WorkflowTaskDescriptorAPI> result = null;
        // A fresh search object carries only the actor filter and the FINISHED type.
        WorkflowTaskSearchAPI taskSearch = new WorkflowTaskSearchAPI();
        taskSearch.setActorSearch(actor);
        taskSearch.setTaskType(WorkflowTaskType.FINISHED);
        result = workflowManager.getWorkflowTasks(workflowLoginAPI, owner, taskSearch);
        return result;
    }

    /**
     * Get Active tasks for workflow instances
     *
     * @param workflowInstancesIds the list of workflow instances ids
     * @return the list of {@link WorkflowActiveTasksDescriptorAPI} objects
     */
    @Override
    public List<WorkflowActiveTasksDescriptorAPI> getActiveTasks(List<Long> workflowInstancesIds) {
        List<WorkflowActiveTasksDescriptorAPI> results = null;
        // Passes null for the group filter and step name, so active tasks are filtered only by
        // instance IDs.
        results = workflowManager.getActiveTasks(workflowLoginAPI, null, null, workflowInstancesIds);
        return results;
    }

    /**
     * Get multiple active tasks of workflow instances
     *
     * @param workflowInstancesIds the list of workflow instances IDs
     * @return the map of {@link WorkflowActiveTasksDescriptorAPI} by Workflow Instance IDs
     */
    @Override
    public Map<Long, WorkflowActiveTasksDescriptorAPI> getActiveTasksAsMap(List<Long> workflowInstancesIds) {
        // Keys on workflow instance ID. If the service returns several descriptors for the same
        // instance, only the last one is kept. A null response yields an empty map instead of
        // null.
        Map<Long, WorkflowActiveTasksDescriptorAPI> results = null;
        List<WorkflowActiveTasksDescriptorAPI> taskDescriptors = workflowManager.getActiveTasks(workflowLoginAPI, null, null, workflowInstancesIds);
        if (taskDescriptors != null) {
            results = new HashMap<Long, WorkflowActiveTasksDescriptorAPI>();
            for (WorkflowActiveTasksDescriptorAPI workflowActiveTasksDescriptorAPI : taskDescriptors) {
                results.put(workflowActiveTasksDescriptorAPI.getWorkflowInstanceId(), workflowActiveTasksDescriptorAPI);
            }
        } else {
            results = Maps.newHashMap();
        }

        return results;
    }

    /**
     * Get the active task of given workflow
     *
     * @param workflowInstanceId the workflow instance id
     * @return one {@link WorkflowActiveTasksDescriptorAPI} object or null if there is none
     */
    @Override
    public WorkflowActiveTasksDescriptorAPI getActiveTasks(Long workflowInstanceId) {
        // Asks for the active tasks of one instance and returns only the first descriptor, or null
        // when there are none.
        WorkflowActiveTasksDescriptorAPI result = null;
        List<Long> workflowInstancesIds = new ArrayList<Long>();
        workflowInstancesIds.add(workflowInstanceId);
        List<WorkflowActiveTasksDescriptorAPI> list = workflowManager.getActiveTasks(workflowLoginAPI, null, null, workflowInstancesIds);
        // Both a null list and an empty list yield null.
        if (list != null && !list.isEmpty()) {
            result = list.get(0);
        }
        return result;
    }

    /**
     * Get multiple active tasks of workflow instances filtered by groups and step name
     *
     * @param workflowInstancesIds the list of workflow instances ids
     * @param groups {@link WorkflowGroupSearchAPI} object to find groups for specified
     * workflow instances
     * @param stepName name of step to find active steps for
     * @return the list of {@link WorkflowActiveTasksDescriptorAPI} objects
     */
    @Override
    public List<WorkflowActiveTasksDescriptorAPI> getActiveTasks(List<Long> workflowInstancesIds, WorkflowGroupSearchAPI groups,
            String stepName) {
        List<WorkflowActiveTasksDescriptorAPI> results = null;
        results = workflowManager.getActiveTasks(workflowLoginAPI, groups, stepName, workflowInstancesIds);
        return results;
    }

    /**
     * Reopens the Workflow instances with the given IDs.
     *
     * @param workflowInstanceIds target instance Ids
     * @return list of state responses of the operation
     */
    @Override
    public List<WorkflowStateResponseAPI> reopen(List<Long> workflowInstanceIds) {
        List<WorkflowStateResponseAPI> result = workflowManager.reopen(workflowLoginAPI, workflowInstanceIds);
        return result;
    }

    /**
     * Getting Workflow Ids by parameters
     * @param searchAPI the search object
     * @return the list of workflow BaseIds
     */
    @Override
    public List<WorkflowBaseIdsAPI> getWorkflowIds(WorkflowSearchAPI searchAPI) {
        List<WorkflowBaseIdsAPI> results = null;
        results = workflowManager.getWorkflowIds(workflowLoginAPI, searchAPI);
        return results;
    }

   /**
    * Decline all pending task by actor
    *
    * @param stepIds the step reference ids
    * @param actorId ID of the actor declining the pending tasks
    * @return true if completed successfully or false otherwise
    */
    @Override
    public boolean declineByStepReference(WorkflowStepReferenceIdsSearchAPI stepIds, String actorId) {
        boolean result = workflowManager.declineByStepReference(workflowLoginAPI, stepIds, actorId);
        return result;
    }

   /**
    * Decline all pending task by actor.
    *
    * @param stepIds the step reference ids
    * @param actorId ID of the actor declining the pending tasks
    * @return result {@code true} if declining was completed successfully or {@code false} otherwise.
    */
    @Override
    public boolean declineByStepReference(WorkflowStepReferenceIdsSearchAPI stepIds, Long actorId) {
        // A null actorId is passed on as the string "null".
        String actorIdStr = String.valueOf(actorId);
        boolean result = workflowManager.declineByStepReference(workflowLoginAPI, stepIds, actorIdStr);
        return result;
    }


    /**
     * Changes Workflow instances using the given editor model and group search.
     * @param workflowInstanceEditorAPI the instance editor model
     * @param workflowInstanceIds the list of Workflow instance identifiers
     * @param groupSearch the search object to define groups
     * @return the operation responses
     */
    @Override
    public List<WorkflowStateResponseAPI> changeWorkflowInstance(WorkflowInstanceEditorAPI workflowInstanceEditorAPI,
            List<Long> workflowInstanceIds, WorkflowGroupSearchAPI groupSearch) {
        List<WorkflowStateResponseAPI> responses = null;
        responses = workflowManager.changeWorkflowInstance(workflowLoginAPI, workflowInstanceEditorAPI,
                workflowInstanceIds, groupSearch);
        return responses;
    }

    /**
     * This method returns Workflow steps for Workflow instances.
     * @param workflowInstanceIds the list of Workflow instance IDs
     *
     * @return the list of {@link WorkflowDefinitionStepDescriptorAPI} objects
     */
    @Override
    public List<WorkflowDefinitionStepDescriptorAPI> getAvailableWorkflowSteps(List<Long> workflowInstanceIds) {
        List<WorkflowDefinitionStepDescriptorAPI> result = null;
        result = workflowManager.getAvailableWorkflowSteps(workflowLoginAPI, workflowInstanceIds);
        return result;
    }

    /**
     * Returns workflow steps descriptor list by IDs of Workflow instances.
     * @param workflowInstanceIds the list of Workflow instance IDs
     * @return the list of {@link WorkflowStepsDescriptorAPI} objects
     */
    @Override
    public List<WorkflowStepsDescriptorAPI> getStepsDescriptorsList(List<Long> workflowInstanceIds) {
        List<WorkflowStepsDescriptorAPI> workflowStepsDescriptors = null;
        // Converts the instance IDs into an IDs search object so this shares the path of the
        // search-based overload.
        WorkflowIdsSearchAPI idsSearch = WorkflowIdsSearchAPI.newIdsSearchForInstanceIds(workflowInstanceIds);
        workflowStepsDescriptors = getStepsDescriptorsList(idsSearch);
        return workflowStepsDescriptors;
    }

    /**
     * This method returns Workflow steps for Workflow instances.
     * The method is a combination of the {@link #getStepsDescriptorsList(List) } method but also
     * converts list with descriptors to map.
     *
     * @param workflowInstanceIds the list of Workflow instance IDs
     * @return the map encapsulated the list of {@link WorkflowDefinitionStepDescriptorAPI}
     */
    @Override
    public Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> getStepsDescriptors(List<Long> workflowInstanceIds) {
        Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> stepsMap = null;
        WorkflowIdsSearchAPI idsSearch = WorkflowIdsSearchAPI.newIdsSearchForInstanceIds(workflowInstanceIds);
        List<WorkflowStepsDescriptorAPI> workflowStepsDescriptors = getStepsDescriptorsList(idsSearch);
        // Groups the step descriptors into a map keyed by workflow instance ID, as done in
        // WorkflowStepsDescriptorsConverter.
        stepsMap = WorkflowStepsDescriptorsConverter.convert(workflowStepsDescriptors);
        return stepsMap;
    }

    /**
     * Returns a list of Workflow steps descriptor objects by specified Ids search object.
     * @param idsSearch the Ids search object
     * @return the list of WorkflowStepsDescriptorAPI objects
     */
    @Override
    public List<WorkflowStepsDescriptorAPI> getStepsDescriptorsList(WorkflowIdsSearchAPI idsSearch) {
        List<WorkflowStepsDescriptorAPI> workflowStepsDescriptors = null;
        workflowStepsDescriptors = workflowManager.getStepsDescriptors(workflowLoginAPI, idsSearch);
        return workflowStepsDescriptors;
    }

    /**
     * Returns a map of Workflow steps descriptor objects by specified Ids search object.
     * @param idsSearch the Ids search object
     * @return the map of Workflow Instance Ids and the list of {@link WorkflowDefinitionStepDescriptorAPI} objects
     */
    @Override
    public Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> getStepsDescriptorsMap(WorkflowIdsSearchAPI idsSearch) {
        Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> stepsMap = null;
        List<WorkflowStepsDescriptorAPI> workflowStepsDescriptors = getStepsDescriptorsList(idsSearch);
        stepsMap = WorkflowStepsDescriptorsConverter.convert(workflowStepsDescriptors);
        return stepsMap;
    }

    /**
     * Returns a map of step references which are online translation type.
     * @param workflowInstanceIds the list of Workflow instance IDs
     * @return the map of step references for each Workflow instance Ids
     */
    @Override
    public Map<Long, List<String>> getOnlineTranslationStepReferences(List<Long> workflowInstanceIds) {
        // Lists, for each workflow instance, the reference names of its ONLINE_TRANSLATION steps.
        // An instance with no such steps gets an empty list, while an instance whose descriptor
        // list is null gets no entry. A null steps map gives an empty result.
        Map<Long, List<String>> stepNamesMap = new HashMap<>();
        Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> stepsMap =  getStepsDescriptors(workflowInstanceIds);
        if (stepsMap != null) {
            for (Long workflowInstanceId : stepsMap.keySet()) {
                List<WorkflowDefinitionStepDescriptorAPI> stepDescriptorsList = stepsMap.get(workflowInstanceId);
                if (stepDescriptorsList != null) {
                    List<String> stepNamesList = new ArrayList<String>();
                    for (WorkflowDefinitionStepDescriptorAPI stepDescriptor : stepDescriptorsList) {
                        // Assumes every descriptor has a non-null step reference; a null one
                        // throws a NullPointerException.
                        if (stepDescriptor.getStepReference().getType() == WorkflowStepType.ONLINE_TRANSLATION) {
                            stepNamesList.add(stepDescriptor.getReferenceName());
                        }
                    }
                    stepNamesMap.put(workflowInstanceId, stepNamesList);
                }
            }

        }
        return stepNamesMap;
    }

    /**
     * Create definition based on snapshot of state
     *
     * @param workflowInstanceId the workflow instance Id
     * @param creator            the creator of the definition
     * @param owner              the owner of the definition
     * @return the workflow definition descriptor
     */
    @Override
    public WorkflowDefinitionDescriptorAPI createWorkflowDefinitionByWorkfowInstanceId(Long workflowInstanceId,
            String creator, String owner) {
        WorkflowDefinitionDescriptorAPI result = null;
        result = workflowManager.createWorkflowDefinitionByWorkfowInstanceId(workflowLoginAPI,
                workflowInstanceId, creator, owner);
        return result;
    }

    /**
     * Set activity to steps of Workflow instance.
     *
     * @param workflowInstanceId the Identifier of workflow instance
     * @param workflowStepsActivity {@link List} of {@link WorkflowStepActivityAPI} objects
     * @return The state of operation
     */
    @Override
    public WorkflowStateResponseAPI setWorkflowStepsActivity(Long workflowInstanceId,
            List<WorkflowStepActivityAPI> workflowStepsActivity) {
        WorkflowStateResponseAPI result = null;
        result = workflowManager.setWorkflowStepsActivity(workflowLoginAPI, workflowInstanceId,
                workflowStepsActivity);
        return result;
    }

    /**
     * Unassigns actors of the given Workflow instances
     * @param workflowInstanceIds the set of Workflow instance Ids
     * @return the list of state responses
     */
    @Override
    public List<WorkflowStateResponseAPI> unassignActor(Set<Long> workflowInstanceIds) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.unassignActor(workflowLoginAPI, workflowInstanceIds);
        return result;
    }

    /**
     * Closes workflow for group IDs
     *
     * @param groupIds the groups IDs
     * @return the list of state responses
     */
    @Override
    public List<WorkflowStateResponseAPI> closeWorkflowByGroupIds(Set<Long> groupIds) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.closeWorkflowByGroupIds(workflowLoginAPI, groupIds);
        return result;
    }

    /**
     * Returns the IDs among the given instances that the server reports as stricken. The result is
     * filled only when exactly one base-ID group comes back and its IDs are not null. Otherwise it
     * is null, not an empty list, so callers must check for null.
     */
    @Override
    public List<Long> getStrickenWorkflowIds(Collection<Long> workflowInstanceIds) {
        List<Long> result = null;
        WorkflowSearchAPI workflowSearchAPI = new WorkflowSearchAPI();
        // Restricts the search to stricken workflows among the supplied instance IDs.
        workflowSearchAPI.setStricken(true);
        workflowSearchAPI.setWorkflowBaseIds(WorkflowSearchUtils.prepareWorkflowBaseIds(workflowInstanceIds));
        List<WorkflowBaseIdsAPI> workflowBaseIds = workflowManager.getWorkflowIds(workflowLoginAPI,workflowSearchAPI);
        if (ArrayUtils.isSize1(workflowBaseIds)) {
            if (workflowBaseIds.get(0).getBaseIds() != null) {
                // Copies the IDs into a new list, so the caller can change the result without
                // touching the response object.
                result = new ArrayList<Long>();
                result.addAll(workflowBaseIds.get(0).getBaseIds());
            }
        }
        return result;
    }

    /**
    *
    * Getting Workflow Groups for searching.
    *
    * @param searchAPI the {@link WorkflowGroupSearchAPI} object
    * @return the list of {@link WorkflowGroupAPI}
    */
    @Override
    public List<WorkflowGroupAPI> getWorkflowGroups(WorkflowGroupSearchAPI searchAPI) {
        List<WorkflowGroupAPI> result = null;
        // A null match type is passed on unchanged; how the server treats it is up to the server.
        result = getWorkflowGroups(searchAPI, null);
        return result;
    }

    /**
    *
    * Getting Workflow Groups for searching.
    *
    * @param searchAPI the {@link WorkflowGroupSearchAPI} object
    * @param groupMatchType logical type to apply search filters
    * @return the list of {@link WorkflowGroupAPI}
    */
    @Override
    public List<WorkflowGroupAPI> getWorkflowGroups(WorkflowGroupSearchAPI searchAPI,
                                                    WorkflowGroupMatchType groupMatchType) {
        List<WorkflowGroupAPI> result = null;
        result = workflowManager.getWorkflowGroups(workflowLoginAPI, searchAPI, groupMatchType);
        return result;
    }

    /**
     * Update or create Workflow groups instances.
     *
     * @param workflowGroupsAPI the list of {@link WorkflowGroupAPI} to update
     * @return the list of state responses by each workflow instance
     */
    @Override
    public List<WorkflowStateResponseAPI> updateWorkflowGroups(List<WorkflowGroupAPI> workflowGroupsAPI) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.updateWorkflowGroups(workflowLoginAPI, workflowGroupsAPI);
        return result;
    }

    /**
     * Finish active groups of Workflow instances.
     *
     * @param workflowGroupsAPI the list of {@link WorkflowGroupAPI} to finish
     * @return the list of state responses by each workflow instance
     */
    @Override
    public List<WorkflowStateResponseAPI> finishWorkflowGroups(List<WorkflowGroupAPI> workflowGroupsAPI) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.finishWorkflowGroups(workflowLoginAPI, workflowGroupsAPI);
        return result;
    }

    /**
     * Applies one gang update to all given gang IDs and returns the server's responses unchanged.
     */
    @Override
    public List<WorkflowStateResponseAPI> updateWorkflowGangs(List<Long> gangIds, WorkflowUpdateGangAPI updateGang) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.updateWorkflowGangs(workflowLoginAPI, gangIds, updateGang);
        return result;
    }

    /**
     * Forwards the step update as is, with this wrapper's login.
     */
    @Override
    public List<WorkflowStateResponseAPI> updateWorkflowSteps(WorkflowUpdateStepAPI updateStep) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.updateWorkflowSteps(workflowLoginAPI, updateStep);
        return result;
    }

    /**
     * Applies one instance update to all listed instance IDs.
     */
    @Override
    public List<WorkflowStateResponseAPI> updateWorkflowInstanceById(List<Long> instanceIds, WorkflowUpdateInstanceAPI updateInstance) {
        List<WorkflowStateResponseAPI> result = null;
        result = workflowManager.updateWorkflowInstanceById(workflowLoginAPI, instanceIds, updateInstance);
        return result;
    }


    /**
     * Updates and creates workflow activity in Workflow instance
     *
     * @param workflowActivityUpdate the workflow activity model to update
     * @return the boolean value of operation result
     */
    @Override
    public boolean updateActivity(WorkflowActivityUpdateAPI workflowActivityUpdate) {
        boolean result = workflowManager.updateActivity(workflowLoginAPI, workflowActivityUpdate);
        return result;
    }

    /**
    *
    * Get all activity related actor IDs.
    *
    * @param idsSearcgAPI workflow identifiers search object
    * @param actorSearchAPI actor search object
    * @return the actors response object
    */
    @Override
    public WorkflowActorsResponseAPI getActors(WorkflowIdsSearchAPI idsSearcgAPI,
            WorkflowActorTaskSearchAPI actorSearchAPI) {
        WorkflowActorsResponseAPI workflowActorsResponseAPI = null;
        workflowActorsResponseAPI = workflowManager.getActors(workflowLoginAPI, idsSearcgAPI, actorSearchAPI);
        return workflowActorsResponseAPI;
    }


    /**
     * Returns the server's step references for the search unchanged, possibly null.
     */
    @Override
    public List<WorkflowStepReferenceAPI> getWorkflowStepsReferences(
            WorkflowStepReferenceSearchAPI searchAPI) {
        List<WorkflowStepReferenceAPI> result =
                workflowManager.getWorkflowStepsReferences(workflowLoginAPI, searchAPI);
        return result;
    }

    /**
     * Returns the ID of the created or updated step reference as given by the server.
     */
    @Override
    public Long createOrUpdateWorkflowStepReference(
            WorkflowStepReferenceAPI workflowStepReference) {
        Long result =
                workflowManager.createOrUpdateWorkflowStepReference(workflowLoginAPI, workflowStepReference);
        return result;
    }

    /**
     * Sets the workflow state through the server and returns its responses per instance.
     */
    @Override
    public List<WorkflowStateResponseAPI> setWorkflowState(WorkflowStateAPI state) {
        List<WorkflowStateResponseAPI> result = workflowManager.setWorkflowState(workflowLoginAPI, state);
        return result;
    }

    /**
     * Finishes the workflows selected by the group search.
     */
    @Override
    public List<WorkflowStateResponseAPI> finishWorkflow(WorkflowGroupSearchAPI groupSearchAPI) {
        List<WorkflowStateResponseAPI> result = workflowManager.finishWorkflow(workflowLoginAPI, groupSearchAPI);
        return result;
    }

    /**
     * Accepts the task described by the given object and returns the server's responses.
     */
    @Override
    public List<WorkflowStateResponseAPI> acceptTask(WorkflowAcceptTaskAPI acceptTask) {
        List<WorkflowStateResponseAPI> result = workflowManager.acceptTask(workflowLoginAPI, acceptTask);
        return result;
    }

    /**
     * Gets URL for workflow
     * @return returns URL for workflow
     */
    @Override
    public String getURL() {
        // This is the URL taken from the session when a cached client was reused; otherwise it is
        // the one passed to the constructor.
        return workflowServiceUrl;
    }

    /**
     * The same login object is sent with every call made by this wrapper.
     */
    @Override
    public WorkflowLoginAPI getWorkflowLoginAPI() {
        return workflowLoginAPI;
    }
}

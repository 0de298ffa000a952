/*
 * Bundles one workflow task change for event handling: the gang state after and before the change,
 * the step involved, the event kind, and the old and new actors with their types, plus optional
 * file, language and XLIFF details. Gang-derived getters (id, from/to numbers, active flag) read
 * the after gang and fall back to the before gang only when the after gang is null. Step-derived
 * getters return null when no step is set. The step name is resolved lazily from the step and then
 * cached.
 */
package com.calrario.webservices.mediators.workflowmanager.events;

import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.tmapi.ActorType;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;

import java.util.Date;

/**
 * Wrapper class over workflow API
 */
public class WorkflowTaskEvent {

    /**
     * Primary source for every gang-derived getter; gangBeforeAPI is consulted only when this
     * reference is null.
     */
    private WorkflowGangAPI gangAfterAPI;

    private WorkflowGangAPI gangBeforeAPI;

    /**
     * Read by the step getters; there is no setter, so it is fixed at construction.
     */
    private WorkflowStepAPI stepAPI;

    private WorkflowEvent workflowEvent;

    private String oldActorId;

    private ActorType oldActorType;

    private String newActorId;

    private ActorType newActorType;

    private String instanceId;

    private String stepName;

    private String fileName;

    private LocaleIANACodes.LANGUAGE_CODE targetLanguage;

    private Long xliffFileId;

    /**
     * Shallow copy: the new event shares the same gang, step and event objects with the source, so
     * changes made through those objects show in both.
     */
    public WorkflowTaskEvent(final WorkflowTaskEvent eventToClone) {
        this(eventToClone.getGangAfterAPI(), eventToClone.getGangBeforeAPI(), eventToClone.getStepAPI(),
                eventToClone.getWorkflowEvent(), eventToClone.getOldActorId(), eventToClone.getNewActorId(),
                eventToClone.getInstanceId());
        this.fileName = eventToClone.getFileName();
        this.targetLanguage = eventToClone.getTargetLanguage();
        this.oldActorType = eventToClone.getOldActorType();
        this.newActorType = eventToClone.getNewActorType();
        this.xliffFileId = eventToClone.getXliffFileId();
        // Reads the field directly rather than through getStepName, so a name not yet resolved
        // stays null here and the copy resolves it from the shared step on first access.
        this.stepName = eventToClone.stepName;
    }

    public WorkflowTaskEvent(final WorkflowGangAPI gangAfter, final WorkflowGangAPI gangBefore,
            final WorkflowStepAPI step, final WorkflowEvent workflowEvent, final String oldActorId,
            final String newActorId, final String instanceId) {
        // Chains to the six-argument constructor; actor types, file name, language and XLIFF id
        // stay null until their setters are called.
        this(gangAfter, gangBefore, step, oldActorId, newActorId, instanceId);
        this.workflowEvent = workflowEvent;
    }

    public WorkflowTaskEvent(final WorkflowGangAPI gangAfterAPI, final WorkflowGangAPI gangBeforeAPI,
            final WorkflowStepAPI stepAPI, final String oldActorId, final String newActorId, final String instanceId) {

        this.gangAfterAPI = gangAfterAPI;
        this.gangBeforeAPI = gangBeforeAPI;
        this.stepAPI = stepAPI;
        this.oldActorId = oldActorId;
        this.newActorId = newActorId;
        this.instanceId = instanceId;
    }

    public WorkflowEvent getWorkflowEvent() {
        return this.workflowEvent;
    }

    public void setWorkflowEvent(final WorkflowEvent workflowEvent) {
        this.workflowEvent = workflowEvent;
    }

    /**
     * Returns the after gang's id, else the before gang's id, else null when neither gang is set.
     */
    public Long getId() {
        Long result = null;

        if (gangAfterAPI != null) {
            result = gangAfterAPI.getId();

        } else if (gangBeforeAPI != null) {
            result = gangBeforeAPI.getId();
        }

        return result;
    }

    public String getStepName() {

        // Caches the step's name on first access, so later calls return the cached value; a value
        // set through setStepName takes priority, and setting null re-enables the lookup.
        if ((stepName == null) && (stepAPI != null)) {
            stepName = stepAPI.getName();
        }

        return stepName;
    }

    public Long getStepId() {

        Long stepId = null;
        if (stepAPI != null) {
            stepId = stepAPI.getId();
        }

        return stepId;
    }

    public Date getStepDueDate() {
        Date result = null;
        if (stepAPI != null) {
            result = stepAPI.getDueDate();
        }
        return result;
    }

    public void setStepName(final String stepName) {
        this.stepName = stepName;
    }

    /**
    * returns initial number of active users when step started
    */
    public Integer getFromNumber() {

        Integer result = null;

        // The fallback depends on the gang object being null, not on its value: an after gang
        // whose from-number is null yields null even when a before gang exists.
        if (gangAfterAPI != null) {
            result = gangAfterAPI.getFromNumber();
        } else if (gangBeforeAPI != null) {
            result = gangBeforeAPI.getFromNumber();
        }

        return result;

    }

    /**
    * returns number of active users
    */
    public Integer getToNumber() {
        Integer result = null;

        if (gangAfterAPI != null) {
            result = gangAfterAPI.getToNumber();
        } else if (gangBeforeAPI != null) {
            result = gangBeforeAPI.getToNumber();
        }

        return result;
    }

    public String getRole() {

        String result = null;

        if (stepAPI != null) {
            result = stepAPI.getRole();
        }

        return result;
    }

    /**
    * returns whether the gang (after, otherwise before) is active
    */
    public boolean isActive() {
        // With no gang at all this reports false, the same result as an inactive gang.
        boolean result = false;

        if (gangAfterAPI != null) {
            result = gangAfterAPI.isActive();
        } else if (gangBeforeAPI != null) {
            result = gangBeforeAPI.isActive();
        }

        return result;
    }

    public WorkflowGangAPI getGangAfterAPI() {
        return this.gangAfterAPI;
    }

    public WorkflowGangAPI getGangBeforeAPI() {
        return this.gangBeforeAPI;
    }

    public WorkflowStepAPI getStepAPI() {
        return this.stepAPI;
    }

    public String getOldActorId() {
        return this.oldActorId;
    }

    public void setOldActorId(final String oldActorId) {
        this.oldActorId = oldActorId;
    }

    public String getNewActorId() {
        return this.newActorId;
    }

    public void setNewActorId(final String newActorId) {
        this.newActorId = newActorId;
    }

    public String getInstanceId() {
        return this.instanceId;
    }

    public void setInstanceId(final String instanceId) {
        this.instanceId = instanceId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public LocaleIANACodes.LANGUAGE_CODE getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(final LocaleIANACodes.LANGUAGE_CODE targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public ActorType getOldActorType() {
        return oldActorType;
    }

    public void setOldActorType(final ActorType oldActorType) {
        this.oldActorType = oldActorType;
    }

    public ActorType getNewActorType() {
        return newActorType;
    }

    public void setNewActorType(final ActorType newActorType) {
        this.newActorType = newActorType;
    }

    public Long getXliffFileId() {
        return xliffFileId;
    }

    public void setXliffFileId(final Long xliffFileId) {
        this.xliffFileId = xliffFileId;
    }
}

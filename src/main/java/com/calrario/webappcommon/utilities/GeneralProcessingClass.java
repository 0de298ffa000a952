package com.calrario.webappcommon.utilities;

import com.calrario.common.exception.ExceptionTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class holding a processing state and the collected exceptions.
 * 
 */
public class GeneralProcessingClass {
    
    /**
     * The state: integer.
     */
    private int state;
    /**
     * The exceptionTOs: list of exceptionTO.
     */
    private List<ExceptionTO> exceptionTOs;
    /**
     * @return the state
     */
    public int getState() {
        return state;
    }
    
    /**
     * @param state
     *            the state to set
     */
    public void setState(final int state) {
        this.state = state;
    }
    
    /**
     * It adds the exception.
     * 
     * @param e
     *            the exception.
     */
    public void addExceptionTO(final ExceptionTO e) {
        // The list is created on first add, so getExceptionTOs returns null until then.
        if (exceptionTOs == null) {
            exceptionTOs = new ArrayList<ExceptionTO>();
        }
        exceptionTOs.add(e);
    }
    
    /**
     * It adds the list of exceptions.
     * 
     * @param newExceptionTOs
     *            the exceptions list.
     */
    protected void addExceptionTO(final List<ExceptionTO> newExceptionTOs) {
        // A null list is ignored rather than throwing.
        if (newExceptionTOs != null) {
            if (exceptionTOs == null) {
                exceptionTOs = new ArrayList<ExceptionTO>();
            }
            exceptionTOs.addAll(newExceptionTOs);
        }
    }
    
    
    /**
     * @return the exceptionTOs
     */
    public List<ExceptionTO> getExceptionTOs() {
        return exceptionTOs;
    }
    
    /**
     * @param exceptionTOs
     *            the exceptionTOs to set
     */
    public void setExceptionTOs(final List<ExceptionTO> exceptionTOs) {
        this.exceptionTOs = exceptionTOs;
    }
    
}

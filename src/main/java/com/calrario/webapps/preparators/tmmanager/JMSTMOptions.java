/*
 * Holds three nullable Integer caps on queue counts, one each for flow, import and export work,
 * which the extended login DTO carries as its JMS options. Callers either set one shared value
 * through populateOneValueForAllProducers or set each cap on its own through the setters.
 */
package com.calrario.webapps.preparators.tmmanager;

public class JMSTMOptions {

    /**
     * All three caps are Integer rather than int, so they stay null until set: the empty
     * constructor assigns nothing.
     */
    private Integer maxNumberOfTMXFlowJMSQueues;
    private Integer maxNumberOfTMXImportJMSQueues;
    private Integer maxNumberOfTMXExportJMSQueues;

    public JMSTMOptions() {
    }


    /**
     * Writes the same reference into all three caps, and null clears all three at once. Calling a
     * single setter afterwards overrides just that one cap, so the order of calls decides the
     * final values.
     */
    public void populateOneValueForAllProducers(Integer maxNumberOfQueues) {
        this.maxNumberOfTMXFlowJMSQueues = maxNumberOfQueues;
        this.maxNumberOfTMXExportJMSQueues = maxNumberOfQueues;
        this.maxNumberOfTMXImportJMSQueues = maxNumberOfQueues;
    }


    public Integer getMaxNumberOfTMXFlowJMSQueues() {
        return maxNumberOfTMXFlowJMSQueues;
    }

    public void setMaxNumberOfTMXFlowJMSQueues(Integer maxNumberOfTMXFlowJMSQueues) {
        this.maxNumberOfTMXFlowJMSQueues = maxNumberOfTMXFlowJMSQueues;
    }

    public Integer getMaxNumberOfTMXImportJMSQueues() {
        return maxNumberOfTMXImportJMSQueues;
    }

    public void setMaxNumberOfTMXImportJMSQueues(Integer maxNumberOfTMXImportJMSQueues) {
        this.maxNumberOfTMXImportJMSQueues = maxNumberOfTMXImportJMSQueues;
    }

    public Integer getMaxNumberOfTMXExportJMSQueues() {
        return maxNumberOfTMXExportJMSQueues;
    }

    public void setMaxNumberOfTMXExportJMSQueues(Integer maxNumberOfTMXExportJMSQueues) {
        this.maxNumberOfTMXExportJMSQueues = maxNumberOfTMXExportJMSQueues;
    }
}

/*
 * Name and value pair of strings for a system variable; unlike the other transfer objects it does
 * not extend PMConnectorBaseTO.
 */
package com.calrario.webapps.preparators.pm.connector.tos;

public class SystemVariableTO {
    
    private String systemVariableName;
    
    private String systemVariableValue;
    
    /**
     * The no-argument constructor leaves both fields null until the setters fill them.
     */
    public SystemVariableTO() {}
    
    public SystemVariableTO(String name, String value) {
        this.systemVariableName = name;
        this.systemVariableValue = value;
    }

    public String getSystemVariableName() {
        return systemVariableName;
    }

    public void setSystemVariableName(String systemVariableName) {
        this.systemVariableName = systemVariableName;
    }

    public String getSystemVariableValue() {
        return systemVariableValue;
    }

    public void setSystemVariableValue(String systemVariableValue) {
        this.systemVariableValue = systemVariableValue;
    }
    
}

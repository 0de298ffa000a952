/*
 * Adds a single useXTMPortal flag to the base transfer object; being a primitive boolean it starts
 * as false.
 */
package com.calrario.webapps.preparators.pm.connector.tos;

public class PMConnectorCreatedUsersTO extends PMConnectorBaseTO {

    private boolean useXTMPortal;

    public boolean isUseXTMPortal() {
        return useXTMPortal;
    }

    public void setUseXTMPortal(boolean useXTMPortal) {
        this.useXTMPortal = useXTMPortal;
    }

}

/*
 * Adds a last-login date to the base transfer object; the Date reference is stored and returned as
 * given, not copied.
 */
package com.calrario.webapps.preparators.pm.connector.tos;

import java.util.Date;

public class PMConnectorUserInfoTO extends PMConnectorBaseTO {

    private Date lastLoginDate;

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }
    
}

/*
 * Adds database connection properties, an application name and a useTipp flag to the
 * customer-aware login data. Its validate override keeps the parent's rules and also requires an
 * application name.
 */
package com.calrario.webapps.preparators.tmmanager;

import com.calrario.common.db.DBConnectionProps;
import com.calrario.common.text.TextUtils;
import com.calrario.webapps.preparators.customers.CustomerableLoginDTO;

public class TMManagerLoginDTO extends CustomerableLoginDTO {
    private DBConnectionProps connectionProps;
    private String applicationName;
    private boolean useTipp;


    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    @Override
    public boolean validate() {
        // The parent check runs first and && short-circuits, so applicationName is only tested
        // when the inherited rules pass. The result is true only when both checks succeed.
        return super.validate() && !TextUtils.isNull(applicationName);
    }

    public DBConnectionProps getConnectionProps() {
        return connectionProps;
    }

    public void setConnectionProps(DBConnectionProps connectionProps) {
        this.connectionProps = connectionProps;
    }

    public boolean isUseTipp() {
        return useTipp;
    }

    public void setUseTipp(boolean useTipp) {
        this.useTipp = useTipp;
    }
}

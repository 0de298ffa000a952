/*
 * Carries a client's personal details and address, plus an updateDB flag, on top of the fields
 * inherited from PMConnectorBaseTO. All three fields are plain get/set pairs with no checks, so
 * nulls pass through unchanged.
 */
package com.calrario.webapps.preparators.pm.connector.tos;

import com.calrario.common.hibernate.components.AddressBase;
import com.calrario.common.hibernate.components.PersonalBaseDetails;

public class PMConnectorClientDetailsTO extends PMConnectorBaseTO {

    private PersonalBaseDetails personalBaseDetails;

    private AddressBase addressBase;

    /**
     * Primitive boolean, so it reads false until setUpdateDB(true) is called.
     */
    private boolean updateDB;

    public PersonalBaseDetails getPersonalBaseDetails() {
        return personalBaseDetails;
    }

    public void setPersonalBaseDetails(PersonalBaseDetails personalBaseDetails) {
        this.personalBaseDetails = personalBaseDetails;
    }

    public AddressBase getAddressBase() {
        return addressBase;
    }

    public void setAddressBase(AddressBase addressBase) {
        this.addressBase = addressBase;
    }

    public boolean isUpdateDB() {
        return updateDB;
    }

    public void setUpdateDB(boolean updateDB) {
        this.updateDB = updateDB;
    }

}

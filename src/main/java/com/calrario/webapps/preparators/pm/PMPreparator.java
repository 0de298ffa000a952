/*
 * Passes the project-manager URL, action and login object unchanged to the base preparator, adding
 * no behaviour of its own.
 */
package com.calrario.webapps.preparators.pm;

import com.calrario.webapps.preparators.WebappPreparator;

public class PMPreparator extends WebappPreparator {

    public PMPreparator(String pmUrl, String pmAction, PMLoginTO dto) {
        super(pmUrl, pmAction, dto);
    }

}

/*
 * Carries three boolean flags that decide whether customer, project and username details are
 * shown. An instance can be built empty, which leaves all three false, or with all three flags at
 * once.
 */
package com.calrario.webapps.preparators.tmmanager;

public class TMManagerDetailsVisibilityTO {

    private boolean showCustomer;
    private boolean showProject;
    private boolean showUsernames;

    public TMManagerDetailsVisibilityTO() {
    }


    /**
     * All three parameters are boolean, so swapping the argument order still compiles but silently
     * swaps the flags; the order is customer, project, usernames.
     */
    public TMManagerDetailsVisibilityTO(boolean showCustomer, boolean showProject, boolean showUsernames) {
        this.showCustomer = showCustomer;
        this.showProject = showProject;
        this.showUsernames = showUsernames;
    }


    public boolean isShowCustomer() {
        return showCustomer;
    }

    public void setShowCustomer(boolean showCustomer) {
        this.showCustomer = showCustomer;
    }

    public boolean isShowProject() {
        return showProject;
    }

    public void setShowProject(boolean showProject) {
        this.showProject = showProject;
    }

    public boolean isShowUsernames() {
        return showUsernames;
    }

    public void setShowUsernames(boolean showUsernames) {
        this.showUsernames = showUsernames;
    }
}

/*
 * Carries an analysis manager login: SRX default and custom configuration paths, ITS default and
 * custom paths and a user role, on top of the service customer and language data inherited from
 * CustomerableLoginDTO. Every constructor with arguments fills the SRX paths, the role and the
 * client. The ITS paths stay null until their setters are called.
 */
package com.calrario.webapps.preparators.analysismanager;

import com.calrario.webapps.preparators.customers.CustomerableLoginDTO;

import java.util.Set;

public class AnalysisManagerLoginDTO extends CustomerableLoginDTO {
    private String srxDefaultPath;
    private String srxCustomPath;
    private String itsDefaultPath;
    private String itsCustomPath;
    private AMUserRole userRole;

    public AnalysisManagerLoginDTO() {
    }

    /**
     * The first path becomes the SRX default path and the second the SRX custom path. The client
     * is stored through the inherited setter, so it lives in the parent login data rather than in
     * a field here.
     */
    public AnalysisManagerLoginDTO(String defaultConfFilePath, String customConfsDirPath, String client, AMUserRole userRole) {
        this.setSrxDefaultPath(defaultConfFilePath);
        this.setSrxCustomPath(customConfsDirPath);
        this.setUserRole(userRole);
        this.setClient(client);
    }

    /**
     * Delegates to the four-argument constructor, so the SRX paths, client and role are set the
     * same way.
     */
    public AnalysisManagerLoginDTO(String defaultConfFilePath, String customConfsDirPath, String client, UserDescriptor customer,
        AMUserRole userRole) {
        this(defaultConfFilePath, customConfsDirPath, client, userRole);
    }

    /**
     * Delegates to the four-argument constructor in the same way as the single-customer variant.
     */
    public AnalysisManagerLoginDTO(String defaultConfFilePath, String customConfsDirPath, String client, Set<UserDescriptor> customers,
        AMUserRole userRole) {
        this(defaultConfFilePath, customConfsDirPath, client, userRole);
    }

    /**
     * Has no constructor counterpart; the value is only ever assigned through setItsDefaultPath.
     */
    public String getItsDefaultPath() {
        return itsDefaultPath;
    }

    public String getItsCustomPath() {
        return itsCustomPath;
    }

    public void setItsDefaultPath(String itsDefaultPath) {
        this.itsDefaultPath = itsDefaultPath;
    }

    public void setItsCustomPath(String itsCustomPath) {
        this.itsCustomPath = itsCustomPath;
    }

    public String getSrxDefaultPath() {
        return srxDefaultPath;
    }

    public void setSrxDefaultPath(String srxDefaultPath) {
        this.srxDefaultPath = srxDefaultPath;
    }

    public String getSrxCustomPath() {
        return srxCustomPath;
    }

    public void setSrxCustomPath(String srxCustomPath) {
        this.srxCustomPath = srxCustomPath;
    }

    public AMUserRole getUserRole() {
        return userRole;
    }

    public void setUserRole(AMUserRole userRole) {
        this.userRole = userRole;
    }

}

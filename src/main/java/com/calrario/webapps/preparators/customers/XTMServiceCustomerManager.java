/*
 * Switches a login's current service customer and publishes it to the HTTP session. process
 * selects a customer by id, or clears the selection for an empty id or All. It writes the client
 * and customer id back into the login and stores a DisplayXTMServiceCustomer under
 * DISPLAY_XTM_SERVICE_CUSTOMER. setDefaultCustomer may first build a one-entry list from the
 * login's own client and customer. It then selects a customer only when exactly one exists.
 */
package com.calrario.webapps.preparators.customers;

import com.calrario.common.XTMLogger;
import com.calrario.common.text.TextUtils;
import com.calrario.webappcommon.utilities.GeneralClass;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class XTMServiceCustomerManager extends GeneralClass {

    public static final String DISPLAY_XTM_SERVICE_CUSTOMER = "displayServiceCustomer";

    private static XTMLogger logger = new XTMLogger(XTMServiceCustomerManager.class);

    private HttpSession session;

    private CustomerableLoginDTO loginDTO;

    private String customerId;
    private XTMServiceCustomer serviceCustomer;

    public XTMServiceCustomerManager(CustomerableLoginDTO loginDTO, HttpServletRequest request) {
        this.loginDTO = loginDTO;
        // The servlet session is fetched once here, creating one if needed, and reused for every
        // later attribute write.
        this.session = request.getSession();
    }

    public boolean process(String customerId) {

        boolean result = false;
        do {

            if (loginDTO == null) {
                logger.warn("LoginDTO is null. Cannot change the current customer!");
                break;
            }

            // An empty id or All clears the login's client and customer to empty strings and still
            // reports success.
            if (TextUtils.isEmpty(customerId) || "All".equals(customerId)) {
                setEmptyCustomer();
                reloadSessionVariables();

                result = true;
                break;
            }

            this.customerId = customerId;

            // Clears any previously chosen customer first, so when nothing matches no customer
            // remains and the method returns false.
            prepareServiceCustomer();
            if (serviceCustomer == null) {
                break;
            }

            reloadCustomer();

            reloadSessionVariables();

            result = true;
        } while (false);

        return result;
    }

    public void setDefaultCustomer() {

        do {

            if (loginDTO == null) {
                logger.warn("LoginDTO is null. Cannot set a default customer!");
                break;
            }

            populateCustomers();

            // A default is picked only when exactly one customer exists. With several customers
            // nothing is selected and the login keeps its values.
            if (loginDTO.getServiceCustomers() == null || loginDTO.getServiceCustomers().size() != 1) {
                break;
            }

            serviceCustomer = loginDTO.getServiceCustomers().get(0);

            reloadCustomer();
            reloadSessionVariables();
        } while (false);

    }

    /*
     * Builds a single service customer from the login's client and customer when no service customers are set
     */
    private void populateCustomers() {
        do {

            // An existing non-empty list is kept as is; only a null or empty list is rebuilt.
            if (loginDTO.getServiceCustomers() != null && !loginDTO.getServiceCustomers().isEmpty()) {
                break;
            }

            if (TextUtils.isEmpty(loginDTO.getCustomer()) || TextUtils.isEmpty(loginDTO.getClient())) {
                break;
            }

            XTMServiceCustomer serviceCustomer = new XTMServiceCustomer();
            serviceCustomer.setClient(loginDTO.getClient());
            serviceCustomer.setCustomer(loginDTO.getCustomer());
            // The customer name doubles as the id, so a later process call must pass that name to
            // match this entry.
            serviceCustomer.setId(loginDTO.getCustomer());
            List<XTMServiceCustomer> serviceCustomers = new ArrayList<XTMServiceCustomer>();
            serviceCustomers.add(serviceCustomer);

            loginDTO.setServiceCustomers(serviceCustomers);

        } while (false);
    }

    private void prepareServiceCustomer() {
        this.serviceCustomer = null;
        // Requires a non-null customer list on the login; the first entry with an equal id wins.
        for (XTMServiceCustomer serviceCustomer : loginDTO.getServiceCustomers()) {
            if (customerId.equals(serviceCustomer.getId())) {
                this.serviceCustomer = serviceCustomer;
                break;
            }
        }
    }

    private void reloadCustomer() {
        loginDTO.setClient(serviceCustomer.getClient());
        // The id is stored as text through String.valueOf, so a null id would become the string
        // null.
        loginDTO.setCustomer(String.valueOf(serviceCustomer.getId()));
    }

    private void setEmptyCustomer() {
        loginDTO.setClient("");
        loginDTO.setCustomer("");
    }

    private void reloadSessionVariables() {
        // Each call stores a new display wrapper, replacing the previous attribute value.
        session.setAttribute(DISPLAY_XTM_SERVICE_CUSTOMER, new DisplayXTMServiceCustomer(serviceCustomer));
    }

    public XTMServiceCustomer getServiceCustomer() {
        return serviceCustomer;
    }

}

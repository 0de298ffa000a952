/*
 * Static helpers that look up, label and list service customers. Lookups match either by string id
 * or by an owner key. getOwner builds that key from client and id, while getDisplayOwner builds a
 * readable form from client and customer name. obtainCustomers sorts the login's list in place and
 * maps each id to a label; it adds the client in parentheses only when the list spans more than
 * one client. obtainCustomerNameByOwner chains the owner lookup with such a map.
 */
package com.calrario.webapps.preparators.customers;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.TextCompareUtils;
import com.calrario.common.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XTMServiceCustomerHelper {
    private static XTMLogger logger = new XTMLogger(XTMServiceCustomerHelper.class);

    /**
     * Returns null for an empty id or no match. The literal All yields a fresh pseudo-customer
     * with id -1 instead of a list entry. Otherwise the first customer whose id equals the string
     * is returned.
     */
    public static XTMServiceCustomer obtainServiceCustomer(List<XTMServiceCustomer> serviceCustomers,
        String customerIdStr) {
        XTMServiceCustomer serviceCustomer = null;

        // The single-pass loop lets each early exit break out to the shared return.
        do {

            if (TextUtils.isEmpty(customerIdStr)) {
                break;
            }

            if ("All".equals(customerIdStr)) {
                serviceCustomer = new XTMServiceCustomer("-1", "All", "All");
                break;
            }

            try {
                if (serviceCustomers != null && customerIdStr != null) {

                    for (XTMServiceCustomer customer : serviceCustomers) {
                        if (customerIdStr.equals(customer.getId())) {
                            serviceCustomer = customer;
                            break;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                logger.error(ExceptionUtil.getStackTrace(e));
            }
        } while (false);

        return serviceCustomer;
    }

    /**
     * Builds the owner key from client and id. Client alone if the customer name is empty;
     * client_id if both are set; the id alone if only the customer name is set; an empty string
     * otherwise. Example: client C1, customer Acme, id 7 gives C1_7.
     */
    public static String getOwner(XTMServiceCustomer serviceCustomer) {
        String owner = "";

        if (serviceCustomer != null) {

            if (!TextUtils.isEmpty(serviceCustomer.getClient())) {
                owner = serviceCustomer.getClient();

                if (!TextUtils.isEmpty(serviceCustomer.getCustomer())) {
                    // if customer is empty we`ll have just client in the result
                    // if client empty we`ll never place here
                    owner = owner + "_" + serviceCustomer.getId();
                }
            } else if (!TextUtils.isEmpty(serviceCustomer.getCustomer())) {
                // if client empty we place customer id in the result
                owner = "" + serviceCustomer.getId();
            }
        }

        return owner;
    }

    /**
     * Same shape as getOwner, but it uses the customer name instead of the id. It returns null,
     * not an empty string, when neither client nor customer is set. Example: C1 and Acme give
     * C1_Acme.
     */
    public static String getDisplayOwner(XTMServiceCustomer serviceCustomer) {
        String owner = null;

        if (serviceCustomer != null) {

            if (!TextUtils.isEmpty(serviceCustomer.getClient())) {
                owner = serviceCustomer.getClient();

                if (!TextUtils.isEmpty(serviceCustomer.getCustomer())) {
                    // if customer is empty we`ll have just client in the result
                    // if client empty we`ll never place here
                    owner = owner + "_" + serviceCustomer.getCustomer();
                }
            } else if (!TextUtils.isEmpty(serviceCustomer.getCustomer())) {
                // if client empty we place customer in the result
                owner = "" + serviceCustomer.getCustomer();
            }
        }

        return owner;
    }

    // Map<customer id, customer (client)>
    public static Map<String, String> obtainCustomers(CustomerableLoginDTO loginDTO) {
        // A LinkedHashMap keeps the sorted order for callers that iterate the result.
        Map<String, String> result = new LinkedHashMap<String, String>();
        if (loginDTO != null) {
            List<XTMServiceCustomer> serviceCustomers = loginDTO.getServiceCustomers();
            if (serviceCustomers != null) {
                final boolean oneClient = isOneClient(serviceCustomers);

                // Sorts the login's own list in place, so the new order stays on loginDTO. The
                // comparator gets the same oneClient flag as the labels below, so the sort order
                // matches the text shown.
                Collections.sort(serviceCustomers, XTMServiceCustomerComparators.getCustomerNameSorter(oneClient));
                for (XTMServiceCustomer xtmServiceCustomer : serviceCustomers) {
                    // Customer names must be non-null here, as StringBuilder does not accept a
                    // null string.
                    StringBuilder displayCustomer = new StringBuilder(xtmServiceCustomer.getCustomer());
                    if (!oneClient) {
                        displayCustomer.append(" ").append("(").append(xtmServiceCustomer.getClient()).append(")");
                    }

                    // A later customer with a duplicate id replaces the earlier label but keeps
                    // its original position in the map.
                    result.put(String.valueOf(xtmServiceCustomer.getId()), displayCustomer.toString());
                }
            }
        }

        return result;
    }

    /**
     * True for zero or one customer. Otherwise it compares every client with the first through
     * TextCompareUtils.equals and stops at the first difference.
     */
    private static boolean isOneClient(List<XTMServiceCustomer> serviceCustomers) {
        boolean oneClient = true;
        if (serviceCustomers.size() > 1) {
            String currentClient = serviceCustomers.get(0).getClient();
            for (XTMServiceCustomer serviceCustomer : serviceCustomers) {
                if (!TextCompareUtils.equals(currentClient, serviceCustomer.getClient())) {
                    oneClient = false;
                    break;
                }
            }
        }
        return oneClient;
    }

    /**
     * Recomputes getOwner for each customer and returns the id of the first whose key equals
     * owner. Returns null if the list is null, owner is empty or nothing matches.
     */
    public static String obtainCustomerIdByOwner(List<XTMServiceCustomer> serviceCustomers, String owner) {
        String customerIdStr = null;
        if (serviceCustomers != null && !TextUtils.isEmpty(owner)) {
            for (XTMServiceCustomer serviceCustomer : serviceCustomers) {
                String serviceCustomerOwner = getOwner(serviceCustomer);
                if (owner.equals(serviceCustomerOwner)) {
                    customerIdStr = serviceCustomer.getId();
                    break;
                }
            }
        }
        return customerIdStr;
    }

    /**
     * customerNames must not be null. When no id is found, no key equals the null id, so the
     * result stays an empty string. Example: owner C1_7 finds id 7, then returns the label stored
     * under 7.
     */
    public static String obtainCustomerNameByOwner(List<XTMServiceCustomer> serviceCustomers,
        Map<String, String> customerNames, String owner) {
        String customerName = "";
        String customerIdStr = XTMServiceCustomerHelper.obtainCustomerIdByOwner(serviceCustomers, owner);
        for (Map.Entry<String, String> entry : customerNames.entrySet()) {
            if (entry.getKey().equals(customerIdStr)) {
                customerName = entry.getValue();
                break;
            }
        }
        return customerName;
    }
}

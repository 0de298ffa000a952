/*
 * Wraps a service customer for page display. A missing customer yields empty strings for both its
 * name and its id instead of failing.
 */
package com.calrario.webapps.preparators.customers;

import com.calrario.common.text.TextWrapper;

public class DisplayXTMServiceCustomer {
    private XTMServiceCustomer serviceCustomer;

    public DisplayXTMServiceCustomer(XTMServiceCustomer serviceCustomer) {
        this.serviceCustomer = serviceCustomer;
    }

    public String getCustomer() {
        String result = "";
        if (serviceCustomer != null) {
            // Inserts <wbr/> markers into the customer name through TextWrapper, so the browser
            // may break long names.
            result = TextWrapper.wrapText(serviceCustomer.getCustomer(), "<wbr/>", 1, 10, true);
        }

        return result;
    }

    public String getId() {
        String id = "";

        if (serviceCustomer != null) {
            // Requires a non-null id whenever a customer is present.
            id = serviceCustomer.getId().toString();
        }

        return id;
    }

    public XTMServiceCustomer getOriginalServiceCustomer() {
        return serviceCustomer;
    }
}

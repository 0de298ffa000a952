/*
 * Builds a StatisticsWsMethods through one of its three constructors, wraps it with
 * AbstractProxy.newInstance using StatisticsWsMethodsProxy, and returns it as
 * IStatisticsWsMethods.
 */
package com.calrario.webservices.mediators.statistics;

import com.calrario.proxy.AbstractProxy;
import com.calrario.proxy.statistics.StatisticsWsMethodsProxy;
import com.calrario.statistics.webservice.model.StatisticsLoginAPI;

import javax.servlet.http.HttpSession;

public class StatisticsWsMethodsFactory {

    //the webservice url and login api are read from the session
    public static IStatisticsWsMethods createInstance( HttpSession session )  throws InstantiationException, IllegalAccessException, StatisticsUrlNotFoundException {
        // The session must already hold a URL stored by an earlier session-bound instance, or
        // StatisticsUrlNotFoundException is thrown.
        return (IStatisticsWsMethods) AbstractProxy.newInstance(new StatisticsWsMethods(session), StatisticsWsMethodsProxy.class);
    }

    public static IStatisticsWsMethods createInstance( HttpSession session, String url, StatisticsLoginAPI statisticsLoginAPI )  throws InstantiationException, IllegalAccessException {
        // A stored login for a different client clears the session's cached client first.
        return (IStatisticsWsMethods) AbstractProxy.newInstance(new StatisticsWsMethods(session, url, statisticsLoginAPI), StatisticsWsMethodsProxy.class);
    }
    
    public static IStatisticsWsMethods createInstance( String url, StatisticsLoginAPI statisticsLoginAPI )  throws InstantiationException, IllegalAccessException {
        // Without a session, each call builds a new client.
        return (IStatisticsWsMethods) AbstractProxy.newInstance(new StatisticsWsMethods(url, statisticsLoginAPI), StatisticsWsMethodsProxy.class);
    }
    
}

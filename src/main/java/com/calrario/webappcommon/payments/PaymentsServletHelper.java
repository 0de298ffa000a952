/*
 * Builds a PaymentServiceTools for one HTTP request and tries to attach a request-authorizer
 * client. The client is created from the request's session and the authorizer web-service link
 * that the registry's links helper returns. If that setup throws ProcessorException, the error is
 * logged and the tools are still returned, only without the manager set.
 */
package com.calrario.webappcommon.payments;

import com.calrario.common.XTMLogger;
import com.calrario.common.process.ProcessorException;
import com.calrario.webservices.mediators.reqauthorizer.ReqAuthorizerWebserviceMethods;
import com.calrario.xtmcommon.payments.tos.PaymentServiceTools;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;
import com.calrario.xtmcommon.services.IReqAuthorizerSimpleManager;

import javax.servlet.http.HttpServletRequest;

public class PaymentsServletHelper {

    private static XTMLogger logger = new XTMLogger(PaymentsServletHelper.class);

    public static PaymentServiceTools preaprePaymentTools(HttpServletRequest httpRequest) {

        PaymentServiceTools paymentServiceTools = new PaymentServiceTools();
        try {
            String reqAuthorizerURL = BaseXTMRegistryHelpers.getLinksContextHelper().getRequestAuthorizerWebserviceLink();
            IReqAuthorizerSimpleManager reqAuthorizerSimpleManager =
                    new ReqAuthorizerWebserviceMethods(httpRequest.getSession(), reqAuthorizerURL);
            paymentServiceTools.setiReqAuthorizerSimpleManager(reqAuthorizerSimpleManager);
        }
        catch (ProcessorException e) {
            logger.error("Cannot create ReqAuth so the redirection will be partially done", e);
        }

        // On the failure path this object never had setiReqAuthorizerSimpleManager called on it,
        // so callers must cope with the manager not being set.
        return paymentServiceTools;
    }
}

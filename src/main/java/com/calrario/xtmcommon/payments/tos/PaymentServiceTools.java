package com.calrario.xtmcommon.payments.tos;

import com.calrario.xtmcommon.services.IReqAuthorizerSimpleManager;

/**
 * What the payment pages need from other services: the request authorizer, when it could be reached.
 */
public class PaymentServiceTools {

	/**
	 * Stays null until set, so callers check it before use.
	 */
	private IReqAuthorizerSimpleManager iReqAuthorizerSimpleManager;

	public IReqAuthorizerSimpleManager getiReqAuthorizerSimpleManager() {
		return iReqAuthorizerSimpleManager;
	}

	public void setiReqAuthorizerSimpleManager(IReqAuthorizerSimpleManager iReqAuthorizerSimpleManager) {
		this.iReqAuthorizerSimpleManager = iReqAuthorizerSimpleManager;
	}

}

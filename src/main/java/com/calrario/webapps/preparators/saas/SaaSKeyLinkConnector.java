/*
 * Upgrades a SaaS registration to a full subscription. The client, registration id, username and
 * already encrypted password are packed into a DTO and encrypted by WebKeyManager. The result is
 * sent by HTTP POST as the single form field "key" to the updateToFullSubscription path under the
 * SaaS manager link from the links registry helper. The JSON reply is read as a
 * ServletBaseResponse, and any status other than SUCCESS counts as failure.
 */
package com.calrario.webapps.preparators.saas;

import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.JsonUtils;
import com.calrario.common.text.WebKeyManager;
import com.calrario.webappcommon.exceptions.OperationFailedException;
import com.calrario.webappcommon.utilities.response.ServletBaseResponse;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;
import com.calrario.xtmcommon.registry.helpers.LinksContextHelper;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

public class SaaSKeyLinkConnector{
	private static final String UPDATE_TO_FULL_SUBSCRIPTION = "updateToFullSubscription";
	private static final String PARAM_NAME = "key";

	public static void connectLinkToUpdateFullAccount(String client, String registrationId,
			String username, String encryptedPassword) throws ProcessorException, OperationFailedException{
		SaaSFullAccountDTO fullAccountDTO = new SaaSFullAccountDTO();
		fullAccountDTO.setClient(client);
		fullAccountDTO.setRegistrationId(registrationId);
		fullAccountDTO.setUsername(username);
		fullAccountDTO.setEncryptedPassword(encryptedPassword);
		String encrypted = WebKeyManager.encryptDataForHttpClient(fullAccountDTO);
		LinksContextHelper linksContextHelper = BaseXTMRegistryHelpers.getLinksContextHelper();
		String saasManagerLink = linksContextHelper.getSaaSManagerLink();
		// The path is appended after a slash, so a link ending in /manager becomes
		// /manager/updateToFullSubscription.
		connectToSaaS(saasManagerLink + "/" + UPDATE_TO_FULL_SUBSCRIPTION, encrypted);		
	}

	private static void connectToSaaS(String url, String encryptedParams) throws OperationFailedException, ProcessorException{
		HttpClient httpClient = new HttpClient();
		httpClient.getParams().setParameter("http.useragent", "XTM");
		PostMethod method = new PostMethod(url);
		method.setRequestHeader("Content-Type",
				"application/x-www-form-urlencoded; charset=utf-8");
		method.addParameter(PARAM_NAME, encryptedParams);
		try {
			// The HTTP status code is not inspected; only the servlet status in the body decides
			// the outcome.
			httpClient.executeMethod(method);

			String loginServletResponse = method.getResponseBodyAsString();
			ServletBaseResponse servletBaseResponse = JsonUtils.fromJson(loginServletResponse,
					ServletBaseResponse.class);
			if (ServletBaseResponse.ServletStatus.SUCCESS != servletBaseResponse.getServletStatus()) {
				String message = "Problem while updating to full account";
				throw new OperationFailedException(message);
			}
		} 
		catch (Exception e) {
			// This also catches the OperationFailedException raised above, so callers receive
			// every failure wrapped in a ProcessorException.
			throw new ProcessorException(e);
		} 
		finally {
			// Runs on success and on failure, releasing the connection whatever happened.
			method.releaseConnection();
		}
	}
}

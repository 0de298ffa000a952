/*
 * Gets a machine translation in two HTTP round trips. The first is a form POST of client
 * credentials; its JSON reply is read once as an error holder and once as a token holder. The
 * second is a GET carrying the text and language codes, sent with that token; the text of the root
 * element of its XML reply becomes the translation. A failure in either step reaches the caller as
 * a MachineTranslationException.
 */
package com.calrario.webappcommon.machinetranslation;

import com.calrario.common.locale.LocaleUtils;
import com.calrario.common.text.JsonUtils;
import com.calrario.common.xml.XMLUtils;
import com.calrario.tm.api.specifications.exceptions.MachineTranslationException;
import com.calrario.webappcommon.machinetranslation.to.MachineTranslationResponse;
import com.calrario.webapps.preparators.editor.v2.BingMachineTranslationSetting;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpClientParams;

/**
 * Connector that posts client credentials to the token endpoint on every call, then sends the text
 * with the granted token to the translate endpoint; each call builds its own HttpClient, so no
 * connection state is shared between calls.
 */
public class BingMachineTranslationConnector implements IMachineTranslationConnector {

	/**
	 * Supplies the credentials, source and target locales and category. It is read again on every
	 * call, so later changes to the settings object affect later calls.
	 */
	private BingMachineTranslationSetting settings;

	private static final String BING_TOKEN_URL = "https://datamarket.accesscontrol.windows.net/v2/OAuth2-13";

	private static final String BING_TRANSLATE_URL = "https://api.microsofttranslator.com/v2/Http.svc/Translate";

	/**
	 * Package-private, so instances come from MachineTranslationConnectorFactory in this package.
	 */
	BingMachineTranslationConnector(BingMachineTranslationSetting settings){
		this.settings=settings;
	}

	@Override
	public MachineTranslationResponse getTranslation(String text)
			throws MachineTranslationException {
		HttpClientParams httpClientParams = new HttpClientParams();
		// With UTF-8 as the content charset, the credential form body is encoded as UTF-8.
		httpClientParams.setContentCharset("UTF-8");
		HttpClient httpClient = new HttpClient(httpClientParams);

		PostMethod postMethod = new PostMethod(BING_TOKEN_URL);
		MachineTranslationResponse response = new MachineTranslationResponse();
		try {

			NameValuePair[] parameters = {
					new NameValuePair("client_id", settings.getClientId()),
					new NameValuePair("client_secret", settings.getClientSecret()),
					new NameValuePair("scope", "http://api.microsofttranslator.com"),
					new NameValuePair("grant_type", "client_credentials")
			};

			postMethod.setRequestBody(parameters);

			// The returned status code is ignored here, so rejected credentials are detected only
			// through the JSON body parsed below.
			httpClient.executeMethod(postMethod);

			String responseBody = postMethod.getResponseBodyAsString();
			// The same body is parsed twice. A reply carrying an "error" key counts as rejected
			// credentials, and anything else is then read as a token.
			ErrorMessage errorMessage = JsonUtils.fromJson(responseBody, ErrorMessage.class);
			
			if(errorMessage!=null && errorMessage.getError()!=null){
				// This is thrown inside the try, so the catch below rewraps it under the generic
				// message and keeps it as the cause.
				throw new MachineTranslationException("Unable to obtain translation from Microsoft Translator - credentials are not valid");
			}
			
			// The granted token authorizes the call that translates the text
			AccessToken accessToken = JsonUtils.fromJson(responseBody, AccessToken.class);
			GetMethod translateMethod = new GetMethod(BING_TRANSLATE_URL);
			// Values passed this way are URL-encoded by HttpClient. From and to hold language
			// codes taken from the source and target locales, not the full locale strings.
			translateMethod.setQueryString(new NameValuePair[] {
					new NameValuePair("text", text),
					new NameValuePair("from", LocaleUtils.getLanguageCode(settings.getSource().toString())),
					new NameValuePair("to", LocaleUtils.getLanguageCode(settings.getTarget().toString())),
					new NameValuePair("category", settings.getCategoryId())
			});
			translateMethod.setRequestHeader("Authorization", "Bearer " + accessToken.getAccess_token());
			httpClient.executeMethod(translateMethod);
			String translationBody = translateMethod.getResponseBodyAsString();
			// The body is read before the status check so that a refusal message can quote what
			// the service sent back.
			if (translateMethod.getStatusCode() != HttpStatus.SC_OK) {
				throw new MachineTranslationException("Microsoft Translator refused the translation: " + translationBody);
			}
			// The reply is a single string element holding the translation
			response.setTranslation(XMLUtils.readDocumentFromString(translationBody, true).getDocumentElement().getTextContent());
			response.setSuccess(true);
		} catch (Exception e) {
			// This catches every exception, including the two thrown explicitly above, so callers
			// always see this message with the specific failure as the cause.
			throw new MachineTranslationException("Unable to obtain translation from Microsoft Translator or the response is corrupted.",e);
		}
		// It is reached only after both requests succeed, so the returned response always has
		// success set to true.
		return response;
	}


	/**
	 * Gson-style holder of the granted token, under its JSON key "access_token".
	 */
	private static class AccessToken{
		private String access_token;

		public String getAccess_token() {
			return access_token;
		}
	}

	/**
	 * Its field names match the JSON keys of a token error reply; only error is checked to decide
	 * whether a failure occurred.
	 */
	private static class ErrorMessage{
		private String error;
		private String error_description;

		public String getError() {
			return error;
		}
		public void setError(String error) {
			this.error = error;
		}
		public String getError_description() {
			return error_description;
		}
		public void setError_description(String error_description) {
			this.error_description = error_description;
		}

	}

}

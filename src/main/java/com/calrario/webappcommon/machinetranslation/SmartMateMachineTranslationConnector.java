/*
 * Makes two kinds of form POST, both authenticated by the API key in the settings. One translates
 * text with the configured engine, and the other lists the engines available. Each call builds its
 * own HttpClient with UTF-8 content charset, so no connection state persists between calls. Every
 * exception is rewrapped as a MachineTranslationException with the original as the cause.
 */
package com.calrario.webappcommon.machinetranslation;

import com.calrario.common.text.JsonUtils;
import com.calrario.tm.api.specifications.exceptions.MachineTranslationException;
import com.calrario.webappcommon.machinetranslation.to.MachineTranslationResponse;
import com.calrario.webappcommon.machinetranslation.to.SmartMateEnginesResponse;
import com.calrario.webapps.preparators.editor.v2.SmartMateMachineTranslationSetting;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpClientParams;

public class SmartMateMachineTranslationConnector implements IMachineTranslationConnector{

	private SmartMateMachineTranslationSetting settings;
	private static final String SMART_MATE_TRANS_URL="https://www.smartmate.co/smartmate/v1/run/translatetext";
	private static final String SMART_MATE_ENGINE_URL="https://www.smartmate.co/smartmate/v1/build/listbuilt";
	
	public SmartMateMachineTranslationConnector(SmartMateMachineTranslationSetting settings){
		this.settings=settings;
	}
	
	@Override
	public MachineTranslationResponse getTranslation(String text) 
			throws MachineTranslationException {
		HttpClientParams httpClientParams = new HttpClientParams();
		httpClientParams.setContentCharset("UTF-8");
		HttpClient httpClient = new HttpClient(httpClientParams);

		PostMethod postMethod = new PostMethod(SMART_MATE_TRANS_URL);
		MachineTranslationResponse response = null;
		try {
			
			// Three form fields are sent: the API key, the engine identifier and the text under
			// "q".
			NameValuePair[] parameters = {
					new NameValuePair("apikey", settings.getApikey()),
					new NameValuePair("engineOID", settings.getEngineId()),
					new NameValuePair("q", text)
			};

			postMethod.setRequestBody(parameters);
			
			// The status code is ignored; the outcome is judged only from the JSON body.
			httpClient.executeMethod(postMethod);
	
			String responseBody = postMethod.getResponseBodyAsString();
			// The reply is parsed straight into MachineTranslationResponse, so its keys must match
			// that class's properties for the success flag, translation and error to be filled in.
			MachineTranslationResponse responseFromSmartMate = JsonUtils.fromJson(responseBody, MachineTranslationResponse.class);
			
			// If parsing yields null, the call here throws, and the catch below reports it as a
			// corrupted response.
			boolean success = responseFromSmartMate.isSuccess();
			// A fresh response is built, so only the flag, the translation on success, and the
			// error on failure are carried over from the parsed reply.
			response = new MachineTranslationResponse();
			if(success){
				response.setTranslation(responseFromSmartMate.getTranslation());
				response.setSuccess(true);
			}else{
				response.setSuccess(false);
				response.setError(responseFromSmartMate.getError());
			}
		} catch (Exception e) {
			throw new MachineTranslationException("Unable to obtain translation from SmartMate or the response is corrupted.",e);
		}
		return response;
	}
	
	/**
	 * This is not part of IMachineTranslationConnector and sends only the API key. The JSON body
	 * is mapped to SmartMateEnginesResponse whatever the HTTP status.
	 */
	public SmartMateEnginesResponse obtainSmartMateEngines() throws MachineTranslationException{
		HttpClientParams httpClientParams = new HttpClientParams();
		httpClientParams.setContentCharset("UTF-8");
		HttpClient httpClient = new HttpClient(httpClientParams);

		PostMethod postMethod = new PostMethod(SMART_MATE_ENGINE_URL);
		SmartMateEnginesResponse response = null;
		try {
			
			NameValuePair[] parameters = {
					new NameValuePair("apikey", settings.getApikey())
			};

			postMethod.setRequestBody(parameters);
			
			httpClient.executeMethod(postMethod);
	
			String responseBody = postMethod.getResponseBodyAsString();
			response = JsonUtils.fromJson(responseBody, SmartMateEnginesResponse.class);
		} catch (Exception e) {
			throw new MachineTranslationException("Unable to obtain SmartMate engines or the response is corrupted.",e);
		}
		return response;
		
	}

}

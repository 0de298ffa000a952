/*
 * Sends the text, account values and languages as one URL-encoded parameter string through
 * RemoteConnectionUtils.obtainSite to the URL in the settings, then parses the XML reply. The
 * first status element chooses between success, a reported error and a corrupted reply, and the
 * first translation element supplies the text. Calls sharing one settings object are serialized by
 * locking that object. Every failure, including the two raised for a bad status, surfaces as a
 * MachineTranslationException wrapping the cause.
 */
package com.calrario.webappcommon.machinetranslation;

import com.calrario.common.locale.LocaleUtils;
import com.calrario.common.xml.XMLUtils;
import com.calrario.tm.api.specifications.exceptions.MachineTranslationException;
import com.calrario.webappcommon.machinetranslation.to.MachineTranslationResponse;
import com.calrario.webappcommon.utilities.RemoteConnectionUtils;
import com.calrario.webapps.preparators.editor.v2.TauyouMachineTranslationSetting;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TauyouMachineTranslationConnector implements IMachineTranslationConnector {
	
	private TauyouMachineTranslationSetting settings;
	
	
	
	/**
	 * Constant names are compared with the status text through toString, so the reply must spell
	 * them exactly, "OK" and "Error", including case.
	 */
	enum TauyouResponseStatus{
		OK,
		Error
	};

	/**
	 * Package-private, so instances come from MachineTranslationConnectorFactory.
	 */
	TauyouMachineTranslationConnector(TauyouMachineTranslationSetting settings){
		this.settings=settings;
	}

	@Override
	public MachineTranslationResponse getTranslation(String text) throws MachineTranslationException {
		
		MachineTranslationResponse response=null;
		/*Requests for the same settings are sent to Tauyou one at a time*/
		synchronized (settings) {
			try {
				
				String parameters = prepareParameters(text);
				String responseBody = RemoteConnectionUtils.obtainSite(settings.getUrl(),parameters,0);
	
				Document document = XMLUtils.readDocumentFromString(responseBody, true);
				
				NodeList statusElement = document.getElementsByTagName("status");
				// If the reply has no status element, item(0) returns null and the next line
				// throws; the outer catch then reports it as a corrupted response.
				Node item = statusElement.item(0);
				String status = item.getTextContent();
	
				// For example, status "Error" with statusmsg "bad login" throws here with that
				// message appended, and the catch below wraps it again.
				if(TauyouResponseStatus.Error.toString().equals(status)){
					NodeList statusmsgElements = document.getElementsByTagName("statusmsg");
					Node statusEl = statusmsgElements.item(0);
					String  message = statusEl.getTextContent();
					throw new MachineTranslationException("Error in response from tauyou: "+message);
				}else if(!TauyouResponseStatus.OK.toString().equals(status)){
					throw new MachineTranslationException("Response from tauyou is corrupted.");
				}
	
				NodeList translatioElements = document.getElementsByTagName("translation");
				// Only the first translation element is used; any later ones are ignored.
				Node translationNode = translatioElements.item(0);
				String  translation = translationNode.getTextContent();
	
				response = new MachineTranslationResponse();
				response.setTranslation(translation);
				response.setSuccess(true);
			}catch(Exception e){
				// This also catches the exceptions thrown above for an Error or unknown status, so
				// the status message survives only as the cause.
				throw new MachineTranslationException("Unable to obtain translation from Tauyou or the response is corrupted.",e);
			}
		}
		return response;
	}

	/**
	 * Builds "user=..&password=..&domain=..&type=request&source=..&target=..&text=..". The account
	 * values and the text are URL-encoded (UTF-8); source and target are reduced to language codes.
	 */
	private String prepareParameters(String text) {
		StringBuilder parameters= new StringBuilder();
		parameters.append("user=").append(URLEncoder.encode(settings.getUser(), StandardCharsets.UTF_8));
		parameters.append("&");
		parameters.append("password=").append(URLEncoder.encode(settings.getPassword(), StandardCharsets.UTF_8));
		parameters.append("&");
		parameters.append("domain=").append(URLEncoder.encode(settings.getDomain(), StandardCharsets.UTF_8));
		parameters.append("&");
		// The request type is a fixed literal, so it needs no encoding.
		parameters.append("type=").append("request");
		parameters.append("&");
		parameters.append("source=").append(LocaleUtils.getLanguageCode(settings.getSource().toString()));
		parameters.append("&");
		parameters.append("target=").append(LocaleUtils.getLanguageCode(settings.getTarget().toString()));
		parameters.append("&");
		// The text is encoded last; for example, "a b&c" becomes "a+b%26c", so its own ampersands
		// cannot split the parameter string.
		parameters.append("text=").append(URLEncoder.encode(text, StandardCharsets.UTF_8));
		return parameters.toString();
	}
	

}

/*
 * Handles a JSON request in which a user sends a message to a moderator mailbox. executeJSON
 * checks the message and addressType parameters. It builds a ModeratorMessageTO from the request
 * through the abstract getters a subclass supplies, wraps it in a ModeratorMessage and puts that
 * on the subclass's mailing queue, so the mail is rendered from the queue rather than in this
 * request. The status is SUCCESS only when the message was queued. It is ERROR for an empty
 * parameter, a ProcessorException or NotFoundException while building, or a missing queue.
 */
package com.calrario.webappcommon.mailing.generals.moderatoremails;

import com.calrario.common.XTMLogger;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.fifo.IFifoQueue;
import com.calrario.common.fifo.IMessage;
import com.calrario.common.hibernate.components.AddressBase;
import com.calrario.common.hibernate.components.PersonalBaseDetails;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.TextUtils;
import com.calrario.webappcommon.utilities.response.ServletBaseResponse;
import com.calrario.webappcommon.utilities.struts2generals.GeneralJSONServlet;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ModeratorEmailServlet extends GeneralJSONServlet {
	private static final long serialVersionUID = 963047681016332234L;
	private static XTMLogger logger = new XTMLogger(ModeratorEmailServlet.class);
	
	
	/**
	 * Directory handed to ModeratorMessage for locating moderator.html; either exception thrown
	 * here aborts the send and the request ends with ERROR.
	 */
	protected abstract String getFreemarkerDirectory() throws ProcessorException, NotFoundException;

	/**
	 * May return null, in which case sendEmail logs a warning and reports false.
	 */
	protected abstract IFifoQueue getMailingQueue(HttpServletRequest request);
	
	protected abstract Long   getUserId(HttpServletRequest request);							
	
	protected abstract String getClient(HttpServletRequest request);						
	
	protected abstract String getUsername(HttpServletRequest request);
	
	protected abstract String getUserFullName(HttpServletRequest request);
	protected abstract PersonalBaseDetails getPersonalBaseDetails(HttpServletRequest request);
	protected abstract AddressBase getAddress(HttpServletRequest request);
	
	protected abstract String getApplicationName(HttpServletRequest request);						
	
	protected abstract String getHomePageURL(HttpServletRequest request);			

	
	@Override
	public void executeJSON(HttpServletRequest request, HttpServletResponse response) {		
		logger.info("General send help email servlet.");
		boolean result = false;

		// get parameters
		String message = request.getParameter("message");
		String addressType = request.getParameter("addressType");
		
		// Both parameters must be non-empty before any subclass getter runs; otherwise result
		// stays false and the status is ERROR.
		if (validate(message, addressType)) {			
			try {				
				ModeratorMessageTO moderatorMessageTO = prepareModeratorMessageTO(request, addressType, message);
				result = sendEmail(request, moderatorMessageTO);				
				
			} catch (ProcessorException e) {
				logger.error(ExceptionUtil.getStackTrace(e));
			} catch (NotFoundException e) {
				logger.error(ExceptionUtil.getStackTrace(e));
			}
		}
		
		// prepare status
		if (result) {
			saveResponse(request, ServletBaseResponse.ServletStatus.SUCCESS, null);			
		} else {
			saveResponse(request, ServletBaseResponse.ServletStatus.ERROR, null);			
		}

		// convert to JSON
		prepareJSONOutput(request, findResponse(request));
	}
	
	/**
	 * Copies everything the template needs into one transfer object, so the queued
	 * ModeratorMessage holds only the TO and the locale. getEmails runs first, and an addressType
	 * matching neither moderator type leaves the recipients null rather than throwing.
	 */
	private ModeratorMessageTO prepareModeratorMessageTO(HttpServletRequest request, String addressType, String message) throws ProcessorException, NotFoundException {
		ModeratorMessageTO moderatorMessageTO = new ModeratorMessageTO();
		moderatorMessageTO.setEmails(getEmails(addressType));
		moderatorMessageTO.setFreemarkerDirectory(getFreemarkerDirectory());
		moderatorMessageTO.setMessage(message);
		moderatorMessageTO.setPersonalBaseDetails(getPersonalBaseDetails(request));
		moderatorMessageTO.setAddress(getAddress(request));
		moderatorMessageTO.setUserId(getUserId(request));
		moderatorMessageTO.setClient(getClient(request));
		moderatorMessageTO.setUsername(getUsername(request));
		moderatorMessageTO.setApplicationName(getApplicationName(request));
		moderatorMessageTO.setHomePageURL(getHomePageURL(request));
		moderatorMessageTO.setUserFullName(getUserFullName(request));
		
		return moderatorMessageTO;
	}
	
	/**
	 * The message takes the request's locale before the queue is looked up; true means the message
	 * was queued, not that it was delivered.
	 */
	private boolean sendEmail(HttpServletRequest request, ModeratorMessageTO moderatorMessageTO) {		
		boolean result = false;
		// create mail
		IMessage emailMessage = new ModeratorMessage(getLocale(request), moderatorMessageTO);

		// get the mailing queue
		IFifoQueue mailingQueue = getMailingQueue(request);
		
		// send email
		if (mailingQueue != null) {
			mailingQueue.putMessage(emailMessage);
			result = true;
		} else {
			logger.warn("Cannot send moderator email because of undefined mailing queue!");
		}
		
		return result;
	}
	
	/**
	 * Matches addressType against ModeratorType names ignoring case: "Support" becomes "support"
	 * and selects the support addresses from the mail context, and any other value returns null.
	 * addressType must be non-null, which validate ensures on the executeJSON path.
	 */
	private String[] getEmails(String addressType) throws ProcessorException {
		String[] emails = null;
		
		if (ModeratorType.SUPPORT.toString().toLowerCase().equals(addressType.toLowerCase())) {
			emails = BaseXTMRegistryHelpers.getMailContextHelper().getSupportMails();
		} else if (ModeratorType.SALES.toString().toLowerCase().equals(addressType.toLowerCase())) {
			emails = BaseXTMRegistryHelpers.getMailContextHelper().getSalesMails();
		}
		return emails;
	}
		
	/**
	 * True only when both message and addressType are non-empty; the second check is skipped once
	 * the first has failed.
	 */
	private boolean validate(String message, String addressType) {
		boolean result = true;
		if (TextUtils.isEmpty(message)) {
			result = false;			
		}
		if (result && (TextUtils.isEmpty(addressType))) {
			result = false;			
		}
		
		return result;
	}
}

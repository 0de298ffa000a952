package com.calrario.webservices.mediators.terminology;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.resources.RestoreResourceException;
import com.calrario.tm2.document.processing.IUnitTerminologyDecorator;
import com.calrario.tm2.document.processing.TerminologyDecoratorException;
import com.calrario.webservice.exceptions.AuthorizationException;
import com.calrario.webservice.exceptions.TerminologyWebserviceException;
import com.calrario.xtmcommon.tags.MatchingPenaltiesTO;
import com.calrario.xtmterm.to.TermDecorationTO;
import com.calrario.xtmterm.to.TermInTextDecorationAPI;

import java.util.List;

/**
 * Implementation for decoration of text units using terms from terminology
 * which is available via webservice.
 */
public class TerminologyWebServiceUnitDecorator implements IUnitTerminologyDecorator {
	/**
	 * Shared by all instances, since logging needs no per-decorator state.
	 */
	private static XTMLogger logger = new XTMLogger(TerminologyWebServiceUnitDecorator.class);
	private final ITermmanagerWebServiceMethods termmanagerWebServiceMethods;

	private final String customer;
	private final List<String> additionalCustomers;

	/**
	 * Not final: these stay null until initialize is called. Until then, decorate returns null
	 * without contacting the service.
	 */
	private String sourceLanguage;
	private String targetLanguage;
	
	private final boolean useTerminologyStemming;
	private final MatchingPenaltiesTO matchingPenaltiesTO;
	
	/**
	 * Constructor with instance of terminology webservice object. No languages are
	 * set until one uses the initialize() method. Decoration is possible after that
	 * point only.
	 *
	 * @param termmanagerWebServiceMethods this is the object managing calls to webservice
	 * @param customer this is the customer domain under which terms should be used for decoration
	 */
	public TerminologyWebServiceUnitDecorator(final ITermmanagerWebServiceMethods termmanagerWebServiceMethods,
			final String customer, List<String> additionalCustomers, boolean useTerminologyStemming, MatchingPenaltiesTO matchingPenaltiesTO) {
		this.termmanagerWebServiceMethods = termmanagerWebServiceMethods;
		this.customer = customer;
		this.additionalCustomers = additionalCustomers;
		this.useTerminologyStemming = useTerminologyStemming;
		this.matchingPenaltiesTO = matchingPenaltiesTO;
	}

	@Override
	public void initialize(final String sourceLanguage, final String targetLanguage) {
		this.sourceLanguage = sourceLanguage;
		this.targetLanguage = targetLanguage;
		
	}

	@Override
	public void close() {
		// nothing to do, it is without exception
	}

	@Override
	public TermDecorationTO decorate(String text) throws TerminologyDecoratorException {
		TermDecorationTO decoratedTextTO = null;

		try {
			// If the service, either language or the customer is missing, no call is made and null
			// is returned. Callers must handle a null result as well as an undecorated one.
			if (termmanagerWebServiceMethods != null && this.sourceLanguage != null && this.targetLanguage != null && customer != null) {
				TermInTextDecorationAPI decorationAPI = new TermInTextDecorationAPI();
				decorationAPI.setTextContent(text);
				decorationAPI.setSourceLanguage(this.sourceLanguage);
				decorationAPI.setTargetLanguage(this.targetLanguage);
				decorationAPI.setCustomer(customer);
				decorationAPI.setAdditionalCustomers(additionalCustomers);
				decorationAPI.setUseTerminologyStemming(useTerminologyStemming);
				
				// Penalties are optional. A missing penalties object sends null tags rather than
				// failing.
				decorationAPI.setMatchingPenaltiesTags(matchingPenaltiesTO != null ? matchingPenaltiesTO.getTermMatchingPenaltiesTagsTO() : null);
				
				decoratedTextTO = termmanagerWebServiceMethods.decorateText(decorationAPI);
				// A null reply from the service, which the simple implementation always gives, is
				// turned into the original text so that callers get a usable object.
				if(null == decoratedTextTO) {
					// nothing was decorated, return the text unchanged
					decoratedTextTO = new TermDecorationTO();
					decoratedTextTO.setDecoratedText(text);
				}
			}
		} catch (TermmanagerWebserviceMethodsException e) {
			// All three service failures are logged with their full stack trace and rethrown as
			// the decorator's own exception. This keeps the interface's single checked type.
			logger.error(ExceptionUtil.getStackTrace(e));
			throw new TerminologyDecoratorException(e);
		} catch (AuthorizationException e) {
			logger.error(ExceptionUtil.getStackTrace(e));
			throw new TerminologyDecoratorException(e);
		} catch (TerminologyWebserviceException e) {
			logger.error(ExceptionUtil.getStackTrace(e));
			throw new TerminologyDecoratorException(e);
		}

		return decoratedTextTO;
	}

	@Override
	public void suspend() {
		// nothing to do, support of suspending restoring is in this case void implementation
	}

	@Override
	public void restore() throws RestoreResourceException {
		// nothing to do, support of suspending restoring is in this case void implementation
	}
}

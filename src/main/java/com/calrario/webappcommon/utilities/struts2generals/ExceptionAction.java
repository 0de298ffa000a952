/*
 * Collects the exceptions left by a failed request as (exception, stack) tuples and, unless
 * configuration turns it off, hands them to the view under the request attribute "throwable".
 * mainExecute first reads the request-scoped exception, then a tuple stored in the session,
 * logging each one it finds. Overriding isShutdownMode to false makes GeneralAction.execute still
 * run mainExecute during shutdown, so this error page keeps rendering.
 */
package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;
import com.calrario.common.collections.Tuple;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;
import com.calrario.xtmcommon.registry.helpers.CommonContextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Action to handle the exceptions
 */
public class ExceptionAction extends GeneralAction {

	private static final long serialVersionUID = -7199003763938961687L;

	private static XTMLogger logger = new XTMLogger(ExceptionAction.class);

	/*
	 * (non-Javadoc)
	 * @see com.calrario.webappcommon.utilities.struts2generals.GeneralAction#mainExecute()
	 */
	@Override
	public String mainExecute() {
		logger.info("Exception action");
		setFindForward(SUCCESS);
		List<Tuple<Object, Object>> exceptions = new ArrayList<>();
		Tuple<Object, Object> actionException = readActionException();
		if (actionException != null) {
			exceptions.add(actionException);
		}
		Tuple<Object, Object> jspException = readJspException();
		if (jspException != null) {
			exceptions.add(jspException);
		}

		// Starts as true so that if the context helper throws, details are still shown.
		boolean shouldShowExceptionDetails = true;
		try {
			CommonContextHelper commonContext = BaseXTMRegistryHelpers.getCommonContextHelper();
			shouldShowExceptionDetails = commonContext.shouldShowExceptionDetails();
		}
		catch (Exception e) {
			logger.error(ExceptionUtil.getStackTrace(e));
		}
		if (shouldShowExceptionDetails) {
			getRequest().setAttribute("throwable", exceptions);
		}
		else {
			logger.warn("Exception won't be shown in the interface");
		}

		return getFindForward();
	}

	private Tuple<Object, Object> readActionException() {

		Tuple<Object, Object> exception = null;
		Object exceptionObj = getRequest().getAttribute("exception");
		Object stackObj = getRequest().getAttribute("exceptionStack");

		// With no "exception" attribute, the JSP error-page exception is used with an empty stack,
		// so the stackObj null check below passes for it.
		if (exceptionObj == null) {
			exceptionObj = getRequest().getAttribute("javax.servlet.jsp.jspException");
			stackObj = "";
		}

		if (exceptionObj != null && stackObj != null) {
			exception = new Tuple<Object, Object>(exceptionObj, stackObj);
			logger.error(exceptionObj);
			logger.error(stackObj);
		}

		return exception;
	}

	private Tuple<Object, Object> readJspException() {

		Tuple<Object, Object> exception = null;
		Object obj = getHttpSession().getAttribute("throwable");
		if (obj != null && obj instanceof Tuple<?, ?>) {
			@SuppressWarnings("unchecked")
			Tuple<Object, Object> exceptionTuple = (Tuple<Object, Object>) obj;
			exception = exceptionTuple;
			logger.error(exception.getLeft());
			logger.error(exception.getRight());
		}
		// Removed even when absent or not a Tuple, so a stale session value cannot reappear on a
		// later error page.
		getHttpSession().removeAttribute("throwable");
		return exception;
	}

	@Override
	protected boolean isShutdownMode() {
		return false;
	}
}

package com.calrario.webappcommon.mailing;

import com.calrario.common.fifo.FifoQueue;
import com.calrario.webappcommon.utilities.struts2generals.GeneralServlet;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Creates the mailing queue when the webapp starts and registers it in the servlet context, where the servlets and
 * actions read it.
 */
public class MailingQueueListener implements ServletContextListener {

	@Override
	public void contextInitialized(ServletContextEvent event) {
		// Stored under MAILING_QUEUE before any servlet or filter starts, so every request finds
		// the one shared queue.
		event.getServletContext().setAttribute(GeneralServlet.MAILING_QUEUE, new FifoQueue());
	}

	/**
	 * Shuts down the queue created above when the webapp stops.
	 */
	@Override
	public void contextDestroyed(ServletContextEvent event) {
		((FifoQueue) event.getServletContext().getAttribute(GeneralServlet.MAILING_QUEUE)).shutdown();
	}

}

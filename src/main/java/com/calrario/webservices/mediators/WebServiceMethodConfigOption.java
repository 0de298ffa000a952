package com.calrario.webservices.mediators;

import com.calrario.xtmcommon.registry.helpers.CommonContextHelper;

/**
 * This class holds the configuration options for all the webservice methods
 */
public class WebServiceMethodConfigOption {

	/**
	 * Zero is also what the default and receive-timeout-free constructors leave here.
	 */
	private int connectionTimeout = 0;
	private int wsMethodFailures;
	private int wsMethodBackLive;
	private int connectionReceiveTimeout;

	/**
	 * Zero-Argument Constructor. Initialize all values with default values
	 */
	public WebServiceMethodConfigOption() {
		this.connectionTimeout = 0;
		// Only the no-argument constructor sets this, so the three-argument and helper
		// constructors leave the receive timeout at 0.
		this.connectionReceiveTimeout = 10;
		this.wsMethodBackLive = 10;
		this.wsMethodFailures = 10;
	}

	/**
	 * Constructor
	 * 
	 * @param connectionTimeout
	 *            Timeout for opening a webservice connection
	 * @param wsMethodFailures
	 *            allowed number of webservice method failures
	 * @param wsMethodBackLive
	 *            interval after which a stopped webservice method may be
	 *            invoked again
	 */
	public WebServiceMethodConfigOption(int connectionTimeout, int wsMethodFailures, int wsMethodBackLive) {
		// The receive timeout is not set here and stays 0, unlike the default constructor's 10.
		this.connectionTimeout = connectionTimeout;
		this.wsMethodFailures = wsMethodFailures;
		this.wsMethodBackLive = wsMethodBackLive;
	}

	/**
	 * Constructor. Reads the failure and back-to-live settings from the
	 * context helper.
	 * 
	 * @param connectionTimeout
	 * @param helper
	 */
	public WebServiceMethodConfigOption(int connectionTimeout, CommonContextHelper helper) {
		// The receive timeout is not read from the helper and stays 0.
		this.connectionTimeout = connectionTimeout;
		this.wsMethodBackLive = helper.getWsMethodBackToLive();
		this.wsMethodFailures = helper.getWsMethodFailures();
	}

    /**
     * Constructor.
     * Creates a WebServiceMethodConfigOption with default values and the
     * specified connection timeout
     * @param connectionTimeout connection timeout
     */
    public WebServiceMethodConfigOption(int connectionTimeout) {
        // Runs the default constructor first so failures, back-to-live and receive timeout get 10
        // before the timeout is overwritten.
        this();
        this.connectionTimeout = connectionTimeout;
    }
	
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public int getWsMethodFailures() {
		return wsMethodFailures;
	}

	public void setWsMethodFailures(int wsMethodFailures) {
		this.wsMethodFailures = wsMethodFailures;
	}

	public int getWsMethodBackLive() {
		return wsMethodBackLive;
	}

	public void setWsMethodBackLive(int wsMethodBackLive) {
		this.wsMethodBackLive = wsMethodBackLive;
	}

	public int getConnectionReceiveTimeout() {
		return connectionReceiveTimeout;
	}

	public void setConnectionReceiveTimeout(int connectionReciveTimeout) {
		this.connectionReceiveTimeout = connectionReciveTimeout;
	}
}

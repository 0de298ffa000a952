/*
 * Wraps a RequestAuthorizer web-service proxy. Callers store data as a JSON string and get back a
 * request id, then fetch that JSON by id as a string, a map or an object. createRequestAuthorizer
 * reuses a proxy cached in the HttpSession when one is present; otherwise it builds a new one from
 * the URL and caches it together with the URL. Every store and fetch goes through
 * getRequestAuthorizer, which tries creation again while the proxy is null. The session must be
 * set before creation for any caching to happen.
 */
package com.calrario.webservices.mediators.reqauthorizer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.JsonUtils;
import com.calrario.requestauthorizer.RequestAuthorizer;
import com.calrario.requestauthorizer.RequestAuthorizerClientFactory;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;
import net.sf.json.util.PropertyFilter;

public class ReqAuthorizerWebserviceMethods implements
		IReqAuthorizerWebserviceMethods {

	private static final XTMLogger logger = new XTMLogger(ReqAuthorizerWebserviceMethods.class);

	/**
	 * Null until creation succeeds; a failed creation leaves it null, and the next call tries
	 * again.
	 */
	private RequestAuthorizer requestAuthorizer = null;
	private HttpSession session = null;
	private String reqAuthorizerServiceUrl = null;

	/**
	 * Checks the same key as REQUEST_AUTHORIZER_OBJECT, written as a literal; a null session
	 * throws NullPointerException.
	 */
	public static boolean isSavedInSession(HttpSession session) {
		return session.getAttribute("request-authorizer-object") != null;
	}

	/**
	 * Create ReqAuthorizerWebserviceMethods with reqAuthorizerServiceUrl and
	 * initialize ReqAuthorizer. Also session is not set.
	 * 
	 * @param reqAuthorizerServiceUrl
	 *            - ReqAuthorizer webservice Url
	 */
	public ReqAuthorizerWebserviceMethods(String reqAuthorizerServiceUrl) {
		// The session field is still null here, so a new proxy is always built and nothing is
		// cached.
		createRequestAuthorizer(reqAuthorizerServiceUrl);
	}

	/**
	 * Create ReqAuthorizerWebserviceMethods with reqAuthorizerServiceUrl and
	 * initialize ReqAuthorizer only if initializeNow is set. Also session is not set.
	 * 
	 * @param reqAuthorizerServiceUrl
	 *            - ReqAuthorizer webservice Url
	 * @param initializeNow
	 *      init now  
	 */
	public ReqAuthorizerWebserviceMethods(String reqAuthorizerServiceUrl,
			boolean initializeNow) {
		// With initializeNow false only the URL is kept, and the proxy is built on the first store
		// or fetch.
		if (initializeNow)
			createRequestAuthorizer(reqAuthorizerServiceUrl);
		else
			this.reqAuthorizerServiceUrl = reqAuthorizerServiceUrl;
	}

	/**
	 * Create ReqAuthorizerWebserviceMethods with reqAuthorizerServiceUrl and
	 * initialize ReqAuthorizer. Set session also.
	 * 
	 * @param session
	 * - HTTPSession
	 * @param reqAuthorizerServiceUrl
	 *            - ReqAuthorizer webservice Url
	 */
	public ReqAuthorizerWebserviceMethods(HttpSession session,
			String reqAuthorizerServiceUrl) {
		// The session is assigned before creation because createRequestAuthorizer looks in it for
		// a cached proxy.
		this.session = session;
		createRequestAuthorizer(reqAuthorizerServiceUrl);
	}

	/**
	 * Create ReqAuthorizerWebserviceMethods, get reqAuthorizerServiceUrl from
	 * session and initialize ReqAuthorizerWebservice. Also set session.
	 * 
	 * @param session
	 *            - HTTPSession
	 * @throws UrlNotFoundException if the session holds no webservice url
	 */
	public ReqAuthorizerWebserviceMethods(HttpSession session)
			throws UrlNotFoundException {
		this.session = session;
		String reqAuthorizerServiceUrl = (String) session
				.getAttribute(ReqAuthorizerCommon.REQUEST_AUTHORIZER_WEBSERVICE_URL);
		// A missing URL fails at once with the checked UrlNotFoundException instead of creating a
		// proxy with no address.
		if (reqAuthorizerServiceUrl != null) {
			createRequestAuthorizer(reqAuthorizerServiceUrl);
		} else throw new UrlNotFoundException("Cannot find REQUEST_AUTHORIZER webservice url");
	}

	private void createRequestAuthorizer(String reqAuthorizerServiceUrl) {
		if (this.session != null) {
			// A cached proxy takes priority over the argument, and the URL is read from the
			// session too, so getURL matches the proxy actually in use.
			if (this.session
					.getAttribute(ReqAuthorizerCommon.REQUEST_AUTHORIZER_OBJECT) != null) {
				this.requestAuthorizer = (RequestAuthorizer) this.session
						.getAttribute(ReqAuthorizerCommon.REQUEST_AUTHORIZER_OBJECT);
				this.reqAuthorizerServiceUrl = (String) this.session
						.getAttribute(ReqAuthorizerCommon.REQUEST_AUTHORIZER_WEBSERVICE_URL);
				return;
			}
		}

		this.reqAuthorizerServiceUrl = reqAuthorizerServiceUrl;

		initializeReqAuthorizer();
	}

	private RequestAuthorizer initializeReqAuthorizer() {
		try {
			// Setting SESSION_MAINTAIN_PROPERTY makes the JAX-WS proxy keep the server's HTTP
			// session across calls. A WebServiceException is logged and swallowed, so the method
			// returns whatever the field held before, which is null on a first attempt.
			this.requestAuthorizer = RequestAuthorizerClientFactory
					.getInstance(this.reqAuthorizerServiceUrl);

			((BindingProvider) this.requestAuthorizer).getRequestContext().put(
					BindingProvider.SESSION_MAINTAIN_PROPERTY, true);

			// Caching the proxy and URL lets a later instance built from the same session reuse
			// them instead of creating a new client.
			if (this.session != null) {
				this.session.setAttribute(
						ReqAuthorizerCommon.REQUEST_AUTHORIZER_OBJECT,
						this.requestAuthorizer);
				this.session.setAttribute(
						ReqAuthorizerCommon.REQUEST_AUTHORIZER_WEBSERVICE_URL,
						this.reqAuthorizerServiceUrl);
			}
		} catch (WebServiceException e) {
			System.err.println("Service creation failed: " + e.getMessage());
			logger.error(ExceptionUtil.getStackTrace(e));
		}
		return this.requestAuthorizer;
	}

	private RequestAuthorizer getRequestAuthorizer() {
		// This is the lazy path for the initializeNow=false constructor and for a retry after a
		// failed creation.
		if (this.requestAuthorizer == null) {
			initializeReqAuthorizer();
		}
		return this.requestAuthorizer;
	}

	public String store(String attributes) {
		String requestId;
		// The string is passed on unchanged; the returned id is what the getRequestAttributes
		// methods take.
		requestId = getRequestAuthorizer().store(attributes);

		return requestId;
	}

	public String store(Map<String, String> attributes) {
		// Map entries become JSON properties; for example, a map holding a=1 is sent as {"a":"1"}.
		JSONObject jsonObject = new JSONObject();
		jsonObject.accumulateAll(attributes);

		String json = jsonObject.toString();
		String requestId;
		requestId = getRequestAuthorizer().store(json);
		return requestId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String store(Object object) {
		JsonConfig jsonConfig = new JsonConfig();
        // skip properties with null values
        jsonConfig.setJsonPropertyFilter(new PropertyFilter() {
 
            // Returning true tells json-lib to drop the property, so only null values are filtered
            // out.
            public boolean apply( Object source, String name, Object value ) {
                boolean result = false;
                if( value == null  ) {
                    result = true;
                }
                return result;
            }
        });
        // a File is stored as its path; as a bean its canonicalFile would make a cycle
        jsonConfig.registerJsonValueProcessor(File.class, new JsonValueProcessor() {
            // This handles File elements inside arrays or collections; the property case delegates
            // here, so both cases yield getPath().
            public Object processArrayValue(Object value, JsonConfig config) {
                return ((File) value).getPath();
            }
            public Object processObjectValue(String key, Object value, JsonConfig config) {
                return processArrayValue(value, config);
            }
        });
         
        String jsonString = JSONObject.fromObject( object, jsonConfig).toString();

		String requestId = getRequestAuthorizer().store(jsonString);
		return requestId;
	}

	@SuppressWarnings("unchecked")
	public Map<String, String> getRequestAttributesMap(String requestId) {
		JSONObject object = null;
		// Returns null when the service has no JSON for the id. The cast relies on JSONObject
		// implementing Map, and nested values stay as json-lib parsed them rather than becoming
		// strings.
		String json = getRequestAuthorizer().checkRequest(requestId);

		if (json != null) {
			object = JSONObject.fromObject(json);
		}
		return (Map<String, String>) object;
	}

	public String getRequestAttributesString(String requestId) {
		String json = getRequestAuthorizer().checkRequest(requestId);

		return json;
	}

	public Object getRequestAttributesObject(String requestId,
			Class<?> fullJsonClass,
			Map<String, Class<?>> classMap) {
		Object object = null;
		String json = getRequestAuthorizer().checkRequest(requestId);

		// classMap tells json-lib which class to use for named nested properties; when there is no
		// data the result is null.
		if (json != null) {
			object = JSONObject.toBean(JSONObject.fromObject(json),
					fullJsonClass, classMap);
		}
		return object;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <X> X getRequestAttributesObject(String requestId,
			Type typeOfX) {
		X object = null;
		String json = getRequestAuthorizer().checkRequest(requestId);

		if (json != null) {
			// Parsing is delegated to JsonUtils so generic types can be used; the cast to X is
			// unchecked.
			object = (X) JsonUtils.fromJson(json, typeOfX);
		}
		return object;
	}
	
	@Override
	public Object getRequestAttributesObject(String requestId,
			Class<?> fullJsonClass) {
		Object object = null;
		String json = getRequestAuthorizer().checkRequest(requestId);

		if (json != null) {
			object = JSONObject.toBean(JSONObject.fromObject(json),
					fullJsonClass);
		}
		return object;
	}
	
	public Object getRequestAttributesObjectGson(String requestId,
			Class<?> fullJsonClass,
			Map<Class<?>, JsonDeserializer<?>> customDeserializersForClasses) {
		Object object = null;
		String json = getRequestAuthorizer().checkRequest(requestId);

		if (json != null) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			// Each entry registers a deserializer for its class; registration is skipped when
			// ArrayUtils.isEmpty reports the map empty.
			if (!ArrayUtils.isEmpty(customDeserializersForClasses)) {
				for (Map.Entry<Class<?>, JsonDeserializer<?>> entry : customDeserializersForClasses.entrySet()) {
					gsonBuilder.registerTypeAdapter(entry.getKey(), entry.getValue());
				}
			}
			Gson gson = gsonBuilder.create();
			object = gson.fromJson(json, fullJsonClass);
		}
		return object;
	}

	@Override
	public HttpSession getSession() {
		return session;
	}

	@Override
	public void setSession(HttpSession session) {
		// This only replaces the field; a proxy that already exists is not written into the new
		// session.
		this.session = session;
	}

	@Override
	public String getURL() {
		// Returns the URL that was passed in, or the one read from the session when a cached proxy
		// was reused.
		return reqAuthorizerServiceUrl;
	}

}

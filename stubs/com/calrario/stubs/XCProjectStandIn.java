// Stands in for the family's exchange project web service (not served by any registry): keeps
// the projects, freelancers and companies it is sent.
package com.calrario.stubs;

import com.calrario.webservice.xchange.IXCProjectWebService;
import com.calrario.webservice.xchange.api.XCLoginAPI;
import com.calrario.webservice.xchange.api.project.XCProjectAPI;
import com.calrario.webservice.xchange.api.project.XCUpdateActivityAPI;
import com.calrario.webservice.xchange.api.project.response.XCPublishProjectResponseAPI;
import com.calrario.webservice.xchange.api.project.response.XCUpdateProjectLanguageResponseAPI;
import com.calrario.webservice.xchange.api.project.response.XCUpdateProjectResponseAPI;
import com.calrario.webservice.xchange.api.register.XCRegisterCompanyRequestAPI;
import com.calrario.webservice.xchange.api.register.XCRegisterCompanyResponseAPI;
import com.calrario.webservice.xchange.api.register.XCRegisterFreelancerRequestAPI;
import com.calrario.webservice.xchange.api.register.XCRegisterFreelancerResponseAPI;
import com.calrario.webservice.xchange.exceptions.XCWAuthenticationException;
import com.calrario.webservice.xchange.exceptions.XCWException;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * In-memory exchange project service. A published project and each of its target languages start
 * active; e-mails and company names register once.
 */
@WebService(endpointInterface = "com.calrario.webservice.xchange.IXCProjectWebService", targetNamespace = "http://xchange.webservice.calrario.com/",
		serviceName = "XCProjectWebService", portName = "XCProjectWebServicePort")
public class XCProjectStandIn implements IXCProjectWebService {

	private final AtomicInteger ids = new AtomicInteger();
	private final Map<String, Boolean> projectActivity = new ConcurrentHashMap<>();
	private final Map<String, Map<String, Boolean>> languageActivity = new ConcurrentHashMap<>();
	private final Set<String> registered = ConcurrentHashMap.newKeySet();

	public static Endpoint publish(String url) {
		return Endpoint.publish(url, new XCProjectStandIn());
	}

	private static void checkLogin(XCLoginAPI login) throws XCWAuthenticationException {
		if (login == null || isBlank(login.getClient()) || isBlank(login.getUsername()) || isBlank(login.getPassword())) {
			throw new XCWAuthenticationException("Login refused");
		}
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	private String newId(String kind) {
		return kind + "-" + ids.incrementAndGet();
	}

	private void checkProject(String projectId) throws XCWException {
		if (projectId == null || !projectActivity.containsKey(projectId)) {
			throw new XCWException("No project " + projectId);
		}
	}

	private String register(String kind, String name) throws XCWException {
		if (isBlank(name) || !registered.add(kind + ":" + name)) {
			throw new XCWException("Cannot register " + kind + " " + name);
		}
		return newId(kind);
	}

	@Override
	public XCPublishProjectResponseAPI publishProject(XCProjectAPI xcProjectAPI, XCLoginAPI xcLoginAPI)
			throws XCWAuthenticationException, XCWException {
		checkLogin(xcLoginAPI);
		if (xcProjectAPI == null || isBlank(xcProjectAPI.getName()) || xcProjectAPI.getTargetLanguages() == null
				|| xcProjectAPI.getTargetLanguages().isEmpty()) {
			throw new XCWException("A project needs a name and target languages");
		}
		String projectId = newId("project");
		Map<String, Boolean> languages = new ConcurrentHashMap<>();
		for (String language : xcProjectAPI.getTargetLanguages()) {
			languages.put(language, true);
		}
		languageActivity.put(projectId, languages);
		projectActivity.put(projectId, true);
		XCPublishProjectResponseAPI response = new XCPublishProjectResponseAPI();
		response.setProjectId(projectId);
		return response;
	}

	@Override
	public XCUpdateProjectResponseAPI updateProjectActivity(XCUpdateActivityAPI xcUpdateActivityAPI, XCLoginAPI xcLoginAPI)
			throws XCWAuthenticationException, XCWException {
		checkLogin(xcLoginAPI);
		checkProject(xcUpdateActivityAPI.getProjectId());
		projectActivity.put(xcUpdateActivityAPI.getProjectId(), xcUpdateActivityAPI.isActive());
		XCUpdateProjectResponseAPI response = new XCUpdateProjectResponseAPI();
		response.setProjectId(xcUpdateActivityAPI.getProjectId());
		response.setActive(projectActivity.get(xcUpdateActivityAPI.getProjectId()));
		return response;
	}

	@Override
	public XCUpdateProjectLanguageResponseAPI updateProjectLanguageActivity(XCUpdateActivityAPI xcUpdateActivityAPI,
			XCLoginAPI xcLoginAPI) throws XCWAuthenticationException, XCWException {
		checkLogin(xcLoginAPI);
		checkProject(xcUpdateActivityAPI.getProjectId());
		Map<String, Boolean> languages = languageActivity.get(xcUpdateActivityAPI.getProjectId());
		String language = xcUpdateActivityAPI.getTargetLanguage();
		if (language == null || !languages.containsKey(language)) {
			throw new XCWException("Project " + xcUpdateActivityAPI.getProjectId() + " has no target language " + language);
		}
		languages.put(language, xcUpdateActivityAPI.isActive());
		XCUpdateProjectLanguageResponseAPI response = new XCUpdateProjectLanguageResponseAPI();
		response.setProjectId(xcUpdateActivityAPI.getProjectId());
		response.setTargetLanguage(language);
		response.setActive(languages.get(language));
		return response;
	}

	@Override
	public XCRegisterFreelancerResponseAPI registerFreelancer(XCRegisterFreelancerRequestAPI registerFreelancer)
			throws XCWException {
		XCRegisterFreelancerResponseAPI response = new XCRegisterFreelancerResponseAPI();
		response.setUserId(register("freelancer", registerFreelancer.getEmail()));
		return response;
	}

	@Override
	public XCRegisterCompanyResponseAPI registerCompany(XCRegisterCompanyRequestAPI companyRegister) throws XCWException {
		XCRegisterCompanyResponseAPI response = new XCRegisterCompanyResponseAPI();
		response.setCompanyId(register("company", companyRegister.getCompanyName()));
		return response;
	}
}

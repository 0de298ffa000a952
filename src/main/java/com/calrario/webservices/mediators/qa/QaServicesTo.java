/*
 * Bundles the spellchecker and QA service objects with the link, profile name and user name for
 * the external QA check, so QualityAssuranceChecker's constructor can take all of them as one
 * argument.
 */
package com.calrario.webservices.mediators.qa;

import com.calrario.qa.Qa;
import com.calrario.webservices.mediators.spellchecker.ISpellWebserviceMethods;

public class QaServicesTo {
    final ISpellWebserviceMethods spellWebserv;
    final Qa qaWebserv;
    final String medtronicsQaUser;
    final String medtronicsQaProfile;
    final String medtronicsQaLink;
    
	/**
	 * The String parameters come in the order link, profile, user name, which differs from the
	 * field order; swapping two of them still compiles but stores the values in the wrong fields.
	 */
	public QaServicesTo(ISpellWebserviceMethods spellWebserv, Qa qaWebserv,
			String medtronicsQaLink, String medtronicsQaProfile,
			String medtroncisUserName) {
		this.spellWebserv = spellWebserv;
		this.qaWebserv = qaWebserv;
		this.medtronicsQaLink = medtronicsQaLink;
		this.medtronicsQaProfile = medtronicsQaProfile;
		this.medtronicsQaUser = medtroncisUserName;
	}

	public ISpellWebserviceMethods getSpellWebserv() {
		return spellWebserv;
	}

	public Qa getQaWebserv() {
		return qaWebserv;
	}

	public String getMedtronicsQaUser() {
		return medtronicsQaUser;
	}

	public String getMedtronicsQaProfile() {
		return medtronicsQaProfile;
	}

	public String getMedtronicsQaLink() {
		return medtronicsQaLink;
	}
}

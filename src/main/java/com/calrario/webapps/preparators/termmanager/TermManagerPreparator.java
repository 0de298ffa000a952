/*
 * Prepares a term manager launch. It hands the URL, start action and login DTO to
 * WebappPreparator. In the preStore hook it gives the DTO a default set of term rights when it has
 * none.
 */
package com.calrario.webapps.preparators.termmanager;

import com.calrario.webappcommon.urlrestriction.UserTermRights;
import com.calrario.webapps.preparators.WebappPreparator;

import java.util.LinkedHashSet;
import java.util.Set;

public class TermManagerPreparator extends WebappPreparator{
	private TermmanagerLoginDTO termmanagerDTO;

	public TermManagerPreparator(String termManagerUrl, String startAction, TermmanagerLoginDTO termmanagerDTO){
		super(termManagerUrl, startAction, termmanagerDTO);
		// The DTO kept here is the one getObjectToStore returns, so the defaults below are set on
		// that object.
		this.termmanagerDTO = (TermmanagerLoginDTO) getObjectToStore();
	}

	@Override
	protected void preStore(){
		this.setUserTermRights();
	}

	private void setUserTermRights() {
		// Defaults apply when the rights object is missing, its set is null or the set is empty;
		// any non-empty set is kept. LinkedHashSet keeps the order VIEW, ADD, MODIFY, IMPORT,
		// EXPORT.
		if(this.termmanagerDTO.getUserTermRights() == null
				|| this.termmanagerDTO.getUserTermRights().getTermRights() == null
				|| this.termmanagerDTO.getUserTermRights().getTermRights().isEmpty()) { // set default
			Set<String> termRights = new LinkedHashSet<String>();
			termRights.add("VIEW");
			termRights.add("ADD");
			termRights.add("MODIFY");
			termRights.add("IMPORT");
			termRights.add("EXPORT");
			UserTermRights userTermRights = new UserTermRights(termRights);
			this.termmanagerDTO.setUserTermRights(userTermRights);
		}
	}
}

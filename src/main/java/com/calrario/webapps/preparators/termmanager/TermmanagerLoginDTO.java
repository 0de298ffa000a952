/*
 * Login data for the term manager webapp, extending CustomerableLoginDTO. It adds term rights,
 * default values for term and translation fields, a page name and a list of statuses with a
 * blocking flag. It also holds terminology database connection settings, a download flag, recall
 * application data, a data formatter in both interface and transfer-object form, and matching
 * penalty tags with a flag. Validation is left to the parent, and toXmlString renders the
 * authentication fields, owner and rights as a small XML-style string.
 */
package com.calrario.webapps.preparators.termmanager;

import com.calrario.common.datetime.DataFormatterTO;
import com.calrario.common.datetime.IDataFormatter;
import com.calrario.common.db.DBConnectionProps;
import com.calrario.webappcommon.urlrestriction.UserTermRights;
import com.calrario.webapps.preparators.customers.CustomerableLoginDTO;
import com.calrario.webapps.preparators.editor.RecallApplicationDTO;
import com.calrario.xtmcommon.tags.MatchingPenaltiesTagsTO;

import java.util.List;

public class TermmanagerLoginDTO extends CustomerableLoginDTO{

	/**
	 * Null until set. TermManagerPreparator fills in default rights when it is null or holds no
	 * rights. toXmlString calls toString on it, so it must be set before that call.
	 */
	private UserTermRights userTermRights;

	/**
	 * This group and the defaultTranslation group below are stored and returned unchanged, with no
	 * checks or defaults of their own, so all start as null.
	 */
	private String defaultSourceLang ;
	private String defaultTranslationLang ;
	private String defaultTermName ;
	private String defaultAbbreviation ;
	private String defaultStatus ;
	private String defaultDomain ;
	private String defaultDefinition ;
	private String defaultReference ;
	private String defaultRemarks ;
	private String defaultContext ;

	private String defaultTranslationTerm ;
	private String defaultTranslationAbbreviation ;
	private String defaultTranslationStatus ;
	private String defaultTranslationRemarks ;
	private String defaultTranslationContext ;

	private String pageName;

	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through the
	 * getter.
	 */
	private List<String> availableStatuses;
	private boolean blockStatuses;

	private DBConnectionProps terminologyConnectionProps;
	private boolean downloadSimpleFiles;
	private RecallApplicationDTO recallApplication;

	/**
	 * The interface and the transfer-object formatter are held separately; setting one leaves the
	 * other unchanged.
	 */
	private IDataFormatter dataFormatter;
	private DataFormatterTO dataFormatterTO;

	private MatchingPenaltiesTagsTO matchingPenaltiesTags;
	/**
	 * Like blockStatuses and downloadSimpleFiles, this flag is false until set.
	 */
	private boolean useTags;

	/**
	 * Adds no checks of its own; the result is exactly the parent's.
	 */
	@Override
	public boolean validate() {
		return super.validate();
	}

	/**
	 * Concatenates values as they are, with no escaping, and prints a null getter result as
	 * "null": an owner of "x" yields <owner>x</owner>. None of the default term fields, statuses
	 * or formatters is written out.
	 */
	public String toXmlString() {
		StringBuffer buf = new StringBuffer();
		buf.append("<termmanager-login-dto>")
		.append("<authComapny>").append(this.getAuthCompany()).append("</authComapny>")
		.append("<authPassword>").append(this.getAuthPassword()).append("</authPassword>")
		.append("<authUserName>").append(this.getAuthUserName()).append("</authUserName>")
		.append("<owner>").append(this.getOwner()).append("</owner>")
		.append("<userRights>").append(this.userTermRights.toString()).append("</userRights>")
		.append("</termmanager-login-dto>");
		return buf.toString();
	}

	public String getDefaultSourceLang() {
		return this.defaultSourceLang;
	}

	public void setDefaultSourceLang(String defaultSourceLang) {
		this.defaultSourceLang = defaultSourceLang;
	}

	public String getDefaultTranslationLang() {
		return this.defaultTranslationLang;
	}

	public void setDefaultTranslationLang(String defaultTranslationLang) {
		this.defaultTranslationLang = defaultTranslationLang;
	}

	public String getDefaultTermName() {
		return this.defaultTermName;
	}

	public void setDefaultTermName(String defaultTermName) {
		this.defaultTermName = defaultTermName;
	}

	public String getDefaultAbbreviation() {
		return this.defaultAbbreviation;
	}

	public void setDefaultAbbreviation(String defaultAbbreviation) {
		this.defaultAbbreviation = defaultAbbreviation;
	}

	public String getDefaultStatus() {
		return this.defaultStatus;
	}

	public void setDefaultStatus(String defaultStatus) {
		this.defaultStatus = defaultStatus;
	}

	public String getDefaultDomain() {
		return this.defaultDomain;
	}

	public void setDefaultDomain(String defaultDomain) {
		this.defaultDomain = defaultDomain;
	}

	public String getDefaultDefinition() {
		return this.defaultDefinition;
	}

	public void setDefaultDefinition(String defaultDefinition) {
		this.defaultDefinition = defaultDefinition;
	}

	public String getDefaultReference() {
		return this.defaultReference;
	}

	public void setDefaultReference(String defaultReference) {
		this.defaultReference = defaultReference;
	}

	public String getDefaultRemarks() {
		return this.defaultRemarks;
	}

	public void setDefaultRemarks(String defaultRemarks) {
		this.defaultRemarks = defaultRemarks;
	}

	public String getDefaultContext() {
		return this.defaultContext;
	}

	public void setDefaultContext(String defaultContext) {
		this.defaultContext = defaultContext;
	}

	public String getDefaultTranslationTerm() {
		return this.defaultTranslationTerm;
	}

	public void setDefaultTranslationTerm(String defaultTranslationTerm) {
		this.defaultTranslationTerm = defaultTranslationTerm;
	}

	public String getDefaultTranslationAbbreviation() {
		return this.defaultTranslationAbbreviation;
	}

	public void setDefaultTranslationAbbreviation(String defaultTranslationAbbreviation) {
		this.defaultTranslationAbbreviation = defaultTranslationAbbreviation;
	}

	public String getDefaultTranslationStatus() {
		return this.defaultTranslationStatus;
	}

	public void setDefaultTranslationStatus(String defaultTranslationStatus) {
		this.defaultTranslationStatus = defaultTranslationStatus;
	}

	public String getDefaultTranslationRemarks() {
		return this.defaultTranslationRemarks;
	}

	public void setDefaultTranslationRemarks(String defaultTranslationRemarks) {
		this.defaultTranslationRemarks = defaultTranslationRemarks;
	}

	public String getDefaultTranslationContext() {
		return this.defaultTranslationContext;
	}

	public void setDefaultTranslationContext(String defaultTranslationContext) {
		this.defaultTranslationContext = defaultTranslationContext;
	}

	/**
	 * Returns null until setUserTermRights is called, either by the caller or by
	 * TermManagerPreparator's defaulting.
	 */
	public UserTermRights getUserTermRights() {
		return userTermRights;
	}

	public void setUserTermRights(UserTermRights userTermRights) {
		this.userTermRights = userTermRights;
	}

	public String getPageName() {
		return this.pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public List<String> getAvailableStatuses() {
		return this.availableStatuses;
	}

	public void setAvailableStatuses(List<String> availableStatuses) {
		this.availableStatuses = availableStatuses;
	}

	public boolean isBlockStatuses() {
		return this.blockStatuses;
	}

	public void setBlockStatuses(boolean blockStatuses) {
		this.blockStatuses = blockStatuses;
	}

	/**
	 * Stored as given; this class neither opens nor checks the connection.
	 */
	public DBConnectionProps getTerminologyConnectionProps() {
		return this.terminologyConnectionProps;
	}

	public void setTerminologyConnectionProps(DBConnectionProps terminologyConnectionProps) {
		this.terminologyConnectionProps = terminologyConnectionProps;
	}

	public boolean isDownloadSimpleFiles() {
		return this.downloadSimpleFiles;
	}

	public void setDownloadSimpleFiles(boolean downloadSimpleFiles) {
		this.downloadSimpleFiles = downloadSimpleFiles;
	}

	public RecallApplicationDTO getRecallApplication() {
		return recallApplication;
	}

	public void setRecallApplication(RecallApplicationDTO recallApplication) {
		this.recallApplication = recallApplication;
	}

	public IDataFormatter getDataFormatter() {
		return this.dataFormatter;
	}

	public void setDataFormatter(IDataFormatter dataFormatter) {
		this.dataFormatter = dataFormatter;
	}

	/**
	 * Returns the transfer-object form; getDataFormatter returns the interface form, and neither
	 * is derived from the other.
	 */
	public DataFormatterTO getDataFormatterTO()
	{
		return this.dataFormatterTO;
	}

	public void setDataFormatterTO(DataFormatterTO dataFormatterTO)
	{
		this.dataFormatterTO = dataFormatterTO;
	}

	public MatchingPenaltiesTagsTO getMatchingPenaltiesTags() {
		return this.matchingPenaltiesTags;
	}

	public void setMatchingPenaltiesTags(MatchingPenaltiesTagsTO matchingPenaltiesTags) {
		this.matchingPenaltiesTags = matchingPenaltiesTags;
	}

	public boolean isUseTags() {
		return this.useTags;
	}

	public void setUseTags(boolean useTags) {
		this.useTags = useTags;
	}


}

/*
 * Mutable holder for project-level settings handed to the editor: per-language file data,
 * translation and length settings, reference materials, and the customer, spellchecker, memory and
 * terminology identifiers. Callers fill it through the setters and read it back through the
 * getters. No method validates a field, derives one from another or links two fields, so any field
 * that is never set keeps its Java default: null, or false for useMemoryProjectNames. The list and
 * mapping setters keep the reference passed in, so the caller and this object share one list and
 * later changes on either side are seen by both.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.tmapi.TranslationLengthSettings;
import com.calrario.webapps.preparators.editor.MemoryCustomer;
import com.calrario.webapps.preparators.editor.TerminologyCustomer;
import com.calrario.xtmcommon.customers.CustomerIdToNameMapping;

import java.util.List;

public class ProjectGeneralData {

	/**
	 * Holds the very list instance the setter received, never a copy, so it may be null or empty
	 * and it is shared with whoever built it.
	 */
	private List<LanguageToFileGeneralData> filesData;
	/**
	 * Boxed Integer, so it stays null until set; unboxing it into an int without a null check
	 * would throw NullPointerException.
	 */
	private Integer currentLanguage;
	private TranslationProperties transProps;
	private TranslationLengthSettings transLengthSettings;
	private String projectName;
	private String projectReferenceId;
	
	/**
	 * Kept by reference like the other lists; null until setReferenceMaterialFiles is called, not
	 * an empty list.
	 */
	private List<String> referenceMaterialFiles;

	private String projectId;

	/**
	 * A single customer string, kept apart from the terminologyCustomers list below; separate
	 * setters fill them, and nothing here keeps the two consistent.
	 */
	private String terminologyCustomer;

	private String spellcheckerProjectName;
	private String spellcheckerCustomer;

	private List<String> memoryProjectNames;
	/**
	 * The explicit false matches the field default. The flag and memoryProjectNames are set
	 * independently, so the flag can be true while the list is still null.
	 */
	private boolean useMemoryProjectNames = false;
    /**
     * Stored by reference; it has no link to memoryProjectNames, and filling one list does not
     * fill the other.
     */
    private List<MemoryCustomer> memoryCustomers;
	private List<TerminologyCustomer> terminologyCustomers;
	private String customer;
	/**
	 * Stored as given and only read back by its getter and toString; no method here looks up names
	 * through it.
	 */
	private CustomerIdToNameMapping customerIdToNameMapping;
	

	
	
	
	public List<LanguageToFileGeneralData> getFilesData() {return filesData;}
	public void setFilesData(List<LanguageToFileGeneralData> filesData) {this.filesData = filesData;}

	public TranslationProperties getTransProps() {return transProps;}
	public void setTransProps(TranslationProperties transProps) {this.transProps = transProps;}
	public String getProjectName() {return projectName;}
	public void setProjectName(String projectName) {this.projectName = projectName;}
	
	public String getProjectId() {return projectId;}
	public void setProjectId(String projectId) {this.projectId = projectId;}
	
	public String getTerminologyCustomer() {return terminologyCustomer;}
	public void setTerminologyCustomer(String terminologyCustomer) {this.terminologyCustomer = terminologyCustomer;}
	
	public String getSpellcheckerProjectName() {return spellcheckerProjectName;}
	public void setSpellcheckerProjectName(String spellcheckerProjectName) {this.spellcheckerProjectName = spellcheckerProjectName;}
	
	public String getSpellcheckerCustomer() {return spellcheckerCustomer;}
	public void setSpellcheckerCustomer(String spellcheckerCustomer) {this.spellcheckerCustomer = spellcheckerCustomer;}
	
	public List<String> getMemoryProjectNames() {return memoryProjectNames;}
	public void setMemoryProjectNames(List<String> memoryProjectNames) {this.memoryProjectNames = memoryProjectNames;}
	
	public boolean isUseMemoryProjectNames() {return useMemoryProjectNames;}
	public void setUseMemoryProjectNames(boolean useMemoryProjectNames) {this.useMemoryProjectNames = useMemoryProjectNames;}
	
    public List<MemoryCustomer> getMemoryCustomers() {return memoryCustomers;}
    public void setMemoryCustomers(List<MemoryCustomer> memoryCustomers) {this.memoryCustomers = memoryCustomers;}
	
	public List<TerminologyCustomer> getTerminologyCustomers() {return terminologyCustomers;}
	public void setTerminologyCustomers(List<TerminologyCustomer> terminologyCustomers) {this.terminologyCustomers = terminologyCustomers;}
	
	public String getCustomer() {return customer;}
	public void setCustomer(String customer) {this.customer = customer;}
	
	public CustomerIdToNameMapping getCustomerIdToNameMapping() {return customerIdToNameMapping;}
	public void setCustomerIdToNameMapping(CustomerIdToNameMapping customerIdToNameMapping) {this.customerIdToNameMapping = customerIdToNameMapping;}
    public Integer getCurrentLanguage() {return currentLanguage;}
    public void setCurrentLanguage(Integer currentLanguage) {this.currentLanguage = currentLanguage;}
	public TranslationLengthSettings getTransLengthSettings() {return transLengthSettings;}
	public void setTransLengthSettings(TranslationLengthSettings transLengthSettings) {this.transLengthSettings = transLengthSettings;}
	public String getProjectReferenceId() {return projectReferenceId;}
	public void setProjectReferenceId(String projectReferenceId) {this.projectReferenceId = projectReferenceId;}
	public List<String> getReferenceMaterialFiles() {return referenceMaterialFiles;}
	public void setReferenceMaterialFiles(List<String> referenceMaterialFiles) {this.referenceMaterialFiles = referenceMaterialFiles;}
	/**
	 * Writes all seventeen fields in declaration order as bracketed name=value pairs.
	 * StringBuilder.append prints a null field as the text null and prints lists and nested
	 * objects through their own toString, so the output grows with the size of filesData.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ProjectGeneralData [filesData=");
		builder.append(filesData);
		builder.append(", currentLanguage=");
		builder.append(currentLanguage);
		builder.append(", transProps=");
		builder.append(transProps);
		builder.append(", transLengthSettings=");
		builder.append(transLengthSettings);
		builder.append(", projectName=");
		builder.append(projectName);
		builder.append(", projectReferenceId=");
		builder.append(projectReferenceId);
		builder.append(", referenceMaterialFiles=");
		builder.append(referenceMaterialFiles);
		builder.append(", projectId=");
		builder.append(projectId);
		builder.append(", terminologyCustomer=");
		builder.append(terminologyCustomer);
		builder.append(", spellcheckerProjectName=");
		builder.append(spellcheckerProjectName);
		builder.append(", spellcheckerCustomer=");
		builder.append(spellcheckerCustomer);
		builder.append(", memoryProjectNames=");
		builder.append(memoryProjectNames);
		builder.append(", useMemoryProjectNames=");
		builder.append(useMemoryProjectNames);
		builder.append(", memoryCustomers=");
		builder.append(memoryCustomers);
		builder.append(", terminologyCustomers=");
		builder.append(terminologyCustomers);
		builder.append(", customer=");
		builder.append(customer);
		builder.append(", customerIdToNameMapping=");
		builder.append(customerIdToNameMapping);
		builder.append("]");
		return builder.toString();
	}

	
}

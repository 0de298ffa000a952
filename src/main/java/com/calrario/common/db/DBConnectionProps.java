/*
 * Holds a database's connection settings as a mutable bean with a no-argument constructor and
 * getter and setter pairs, each field null until set. fullUrl is stored as given, apart from host
 * and databaseId, so changing one of them does not update it.
 */
package com.calrario.common.db;

import java.io.Serializable;

/**
 * How to reach a database (and the Lucene index kept beside it). A bean, so it travels as JSON
 * inside the login objects.
 */
public class DBConnectionProps implements Serializable {

	private static final long serialVersionUID = -4486349021763306719L;

	private String databaseId;
	private String schemaName;
	/**
	 * A driver class name, such as the value of DBType.Driver.getDriverName, which is
	 * org.postgresql.Driver for POSTGRES.
	 */
	private String driver;
	private String luceneDirName;
	private String host;
	private String fullUrl;
	private String username;
	private String password;

	public String getDatabaseId() {
		return databaseId;
	}

	public void setDatabaseId(String databaseId) {
		this.databaseId = databaseId;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getLuceneDirName() {
		return luceneDirName;
	}

	public void setLuceneDirName(String luceneDirName) {
		this.luceneDirName = luceneDirName;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getFullUrl() {
		return fullUrl;
	}

	public void setFullUrl(String fullUrl) {
		this.fullUrl = fullUrl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}

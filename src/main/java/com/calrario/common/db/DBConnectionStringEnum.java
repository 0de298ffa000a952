package com.calrario.common.db;

/**
 * JDBC URL patterns: the first %s is the host, the second the database.
 */
public enum DBConnectionStringEnum {
	/**
	 * The host may carry a port, e.g. "db1:5432"; the path part names the database.
	 */
	POSTGRES("jdbc:postgresql://%s/%s");

	private final String connectionString;

	private DBConnectionStringEnum(String connectionString) {
		this.connectionString = connectionString;
	}

	public String getConnectionString() {
		return connectionString;
	}
}

package com.calrario.common.db;

/**
 * Builds JDBC URLs for {@link DBConnectionProps}.
 */
public class DBConnectionPropsConverter {

	/**
	 * @param connectionString a pattern of {@link DBConnectionStringEnum}
	 */
	public static String getFullURL(String connectionString, String host, String databaseId) {
		return String.format(connectionString, host, databaseId);
	}

}

package com.calrario.common.db;

/**
 * Database kinds, each with its JDBC driver.
 */
public enum DBType {
	POSTGRES(Driver.POSTGRES);

	/**
	 * JDBC driver classes.
	 */
	public enum Driver {
		/**
		 * The fully qualified class name is kept as text, so this enum needs no driver class at
		 * compile time.
		 */
		POSTGRES("org.postgresql.Driver");

		private final String driverName;

		private Driver(String driverName) {
			this.driverName = driverName;
		}

		public String getDriverName() {
			return driverName;
		}
	}

	private final Driver driver;

	private DBType(Driver driver) {
		this.driver = driver;
	}

	public Driver getDriver() {
		return driver;
	}
}

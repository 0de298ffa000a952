package com.calrario.statistics.webservice.model;

/**
 * Describes one production: a file by its production hash, the user who produced it and the group it belongs to.
 */
public class FileDescription {

	/**
	 * The removal calls in Statistics take lists of these hashes.
	 */
	private String productionHash;
	/**
	 * The user credited with this production in user statistics.
	 */
	private String userId;
	private String groupId;

	public String getProductionHash() {
		return productionHash;
	}

	public void setProductionHash(String productionHash) {
		this.productionHash = productionHash;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}

package com.calrario.tmapi;

/**
 * Kind of actor a workflow task is assigned to.
 */
public enum ActorType {
	/**
	 * USER_GROUP assigns the task to a group of users, not to one.
	 */
	LINGUIST, LSP, USER_GROUP
}

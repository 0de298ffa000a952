package com.calrario.tmapi;

/**
 * When the state qualifier of a segment is updated automatically.
 */
public enum UpdateStateQualifierAutomaticallyEnum {
}

package com.calrario.webappcommon.login;

/**
 * The mark kept by {@link SessionInvalidator} for a session invalidated by another user's login.
 */
public class InvalidatedSessionDetails {
}

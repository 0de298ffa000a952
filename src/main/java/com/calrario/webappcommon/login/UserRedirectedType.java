/*
 * Names three redirect reasons, each carrying a fixed code string read through getRedirectCode.
 */
package com.calrario.webappcommon.login;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Redirect types with their redirect codes.
 */
public enum UserRedirectedType {
    ANOTHER_USER("LOGGED_OFF_BY_ANOTHER_USER"), SESSION_EXPIRED("SESSION_EXPIRED"), ILLEGALL_ACCESS(
            "ILLEGAL_ACCESS");

    /**
     * Holds the three codes in declaration order, e.g. SESSION_EXPIRED's code is second. The list
     * is a plain ArrayList, so any caller can change it at run time.
     */
    public static final List<String> AVAILABLE_TYPES =
        Lists.newArrayList(UserRedirectedType.ANOTHER_USER.getRedirectCode(),
            UserRedirectedType.SESSION_EXPIRED.getRedirectCode(),
            UserRedirectedType.ILLEGALL_ACCESS.getRedirectCode());

    private final String redirectCode;

    private UserRedirectedType(String code) {
        this.redirectCode = code;
    }

    public String getRedirectCode() {
        return redirectCode;
    }
}

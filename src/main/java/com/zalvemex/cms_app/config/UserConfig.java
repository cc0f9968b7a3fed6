/*
 * Exposes USERID as a compile-time String constant, inlined into each caller.
 */
package com.zalvemex.cms_app.config;

public class UserConfig {
    public static final String USERID = "23019";
}

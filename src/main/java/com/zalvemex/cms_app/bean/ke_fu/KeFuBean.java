/*
 * Gson model with an integer status and a userinfo object whose only field is a qq string.
 */
package com.zalvemex.cms_app.bean.ke_fu;

public class KeFuBean {

    private int status;
    private UserinfoBean userinfo;

    public int getStatus() {
        return status;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean {

        private String qq;

        public String getQq() {
            return qq;
        }
    }
}

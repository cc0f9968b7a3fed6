/*
 * Gson model holding an integer status and a notice string.
 */
package com.zalvemex.cms_app.bean.gong_gao;

public class GongGao {

    private int status;
    private String notice;

    public int getStatus() {
        return status;
    }

    public String getNotice() {
        return notice;
    }
}

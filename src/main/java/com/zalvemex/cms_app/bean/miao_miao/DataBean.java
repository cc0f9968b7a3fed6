/*
 * Gson model of one entry holding a single long time value.
 */
package com.zalvemex.cms_app.bean.miao_miao;

public class DataBean {

    private long time;

    public long getTime() {
        return time;
    }
}

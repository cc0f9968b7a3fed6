/*
 * Immutable holder for one long time value, set only by the constructor.
 */
package com.zalvemex.cms_app.bean;

//开抢时间
public class KaiQiangBean {

    private long time;

    public KaiQiangBean(long time){
        this.time=time;
    }
    public long getTime() {
        return time;
    }
}

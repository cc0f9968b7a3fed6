/*
 * Immutable holder for one message string, set only by the constructor.
 */
package com.zalvemex.cms_app.bean;

//超级搜索
public class SuperFind {

    private String msg;

    public SuperFind(String msg){
        this.msg=msg;
    }

    public String getMsg() {
        return msg;
    }
}

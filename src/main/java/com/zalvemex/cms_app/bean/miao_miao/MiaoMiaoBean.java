/*
 * Gson model whose status is a string rather than an int, plus a msg string, a long dialog value
 * and a list of entries.
 */
package com.zalvemex.cms_app.bean.miao_miao;

import java.util.List;

public class MiaoMiaoBean {

    private String status;
    private String msg;
    private long dialog;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public long getDialog() {
        return dialog;
    }

    public List<DataBean> getData() {
        return data;
    }
}

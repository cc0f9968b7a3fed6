/*
 * Gson model holding a status and a list of category entries read from the classlist key.
 */
package com.zalvemex.cms_app.bean.class_list;

import java.util.List;

public class ClassNameBean {

    private int status;
    private List<ClasslistBean> classlist;

    public int getStatus() {
        return status;
    }

    public List<ClasslistBean> getClasslist() {
        return classlist;
    }
}

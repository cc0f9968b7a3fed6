/*
 * Gson model of one category, whose name is read from the class_name key.
 */
package com.zalvemex.cms_app.bean.class_list;

import com.google.gson.annotations.SerializedName;

public class ClasslistBean {

    @SerializedName("class_name")
    private String className;

    public String getClassName() {
        return className;
    }
}

/*
 * Gson model of one category with an id, name, alias, banner path and icon path. Unlike the other
 * models it has setters, so entries can also be built or changed in code.
 */
package com.zalvemex.cms_app.bean.miao_shuo_classname;

import com.google.gson.annotations.SerializedName;

public class DataBean {

    private int id;
    private String name;
    private String alias;
    @SerializedName("banner_path")
    private String bannerPath;
    @SerializedName("icon_path")
    private String iconPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Alias and iconPath can be set but have no getter in this class.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}

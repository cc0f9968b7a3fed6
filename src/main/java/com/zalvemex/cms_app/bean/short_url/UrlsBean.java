/*
 * Holds one entry of a JSON reply mapped by Gson, pairing a long URL with its short form plus an
 * object type, object id and result flag. Fields are filled by key through @SerializedName and
 * exposed by plain getters and setters.
 */
package com.zalvemex.cms_app.bean.short_url;

import com.google.gson.annotations.SerializedName;

public class UrlsBean {

    @SerializedName("object_type")
    private String objectType;
    /**
     * A primitive boolean, so a missing result key reads as false, the same as an explicit false.
     */
    @SerializedName("result")
    private boolean result;
    @SerializedName("url_short")
    private String urlShort;
    @SerializedName("object_id")
    private String objectId;
    @SerializedName("url_long")
    private String urlLong;
    /**
     * An int, so an absent type key reads as 0.
     */
    @SerializedName("type")
    private int type;

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getUrlShort() {
        return urlShort;
    }

    public void setUrlShort(String urlShort) {
        this.urlShort = urlShort;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUrlLong() {
        return urlLong;
    }

    public void setUrlLong(String urlLong) {
        this.urlLong = urlLong;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

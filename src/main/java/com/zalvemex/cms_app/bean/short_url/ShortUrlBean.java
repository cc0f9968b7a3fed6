/*
 * Gson model holding only a list read from the urls key.
 */
package com.zalvemex.cms_app.bean.short_url;

import java.util.List;

public class ShortUrlBean {

    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }
}

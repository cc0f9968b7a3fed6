/*
 * Gson model whose data object holds a list of image strings, reached through
 * getData().getImages().
 */
package com.zalvemex.cms_app.bean.product_img_info;

import java.util.List;

public class ProductImgInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> images;

        public List<String> getImages() {
            return images;
        }
    }
}

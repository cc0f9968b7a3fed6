/*
 * Gson model whose data object holds a head with a string status and a pageList of PageListBean
 * items. Both sit one level below the top object.
 */
package com.zalvemex.cms_app.bean.query_coupon;

import java.util.List;

public class QueryCouponBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private HeadBean head;
        private List<PageListBean> pageList;

        public HeadBean getHead() {
            return head;
        }

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class HeadBean {

            private String status;

            public String getStatus() {
                return status;
            }
        }
    }
}

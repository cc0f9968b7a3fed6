/*
 * Gson model of an article list: the data entries plus a meta object whose pagination holds an
 * integer total, reached through getMeta().getPagination().getTotal().
 */
package com.zalvemex.cms_app.bean.miao_shuo_article_list;

import java.util.List;

public class MiaoShuoArticleListBean {

    private List<DataBean> data;
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class MetaBean {

        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }

        public static class PaginationBean {

            /**
             * Stays at 0 when the total key is absent.
             */
            private int total;

            public int getTotal() {
                return total;
            }
        }
    }
}

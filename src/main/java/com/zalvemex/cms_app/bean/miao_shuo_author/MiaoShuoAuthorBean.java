/*
 * Gson model of an author response whose data object holds the author name, avatar, introduction
 * and two totals read from likes_count and views_count.
 */
package com.zalvemex.cms_app.bean.miao_shuo_author;

import com.google.gson.annotations.SerializedName;

public class MiaoShuoAuthorBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String author;
        private String avatar;
        private String introduction;
        /**
         * Both totals are kept as strings, so any arithmetic on them needs parsing first, and a
         * null means the key was absent.
         */
        @SerializedName("likes_count")
        private String likesCount;
        @SerializedName("views_count")
        private String viewsCount;

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLikesCount() {
            return likesCount;
        }

        public String getViewsCount() {
            return viewsCount;
        }
    }
}

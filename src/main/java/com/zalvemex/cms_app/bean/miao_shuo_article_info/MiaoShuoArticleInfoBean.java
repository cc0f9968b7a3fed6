/*
 * Gson model of a single-article response. Everything sits under one data object, which holds the
 * article's id, author id, title, summary, body, cover and video paths, view and like counts, a
 * like flag, nested author info and a product list.
 */
package com.zalvemex.cms_app.bean.miao_shuo_article_info;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MiaoShuoArticleInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        @SerializedName("author_id")
        private String authorId;
        private String title;
        private String summary;
        private String body;
        /**
         * The SerializedName annotations map the snake_case keys to camelCase fields, so the field
         * names themselves need not match the JSON.
         */
        @SerializedName("cover_path")
        private String coverPath;
        @SerializedName("video_path")
        private String videoPath;
        /**
         * Views and likes are plain ints here, while the author model keeps its likes and views
         * totals as strings.
         */
        private int views;
        private int likes;
        @SerializedName("is_like")
        private int isLike;
        /**
         * Nested author_info object with author, avatar and introduction strings. It is a separate
         * type from the list model's AuthorInfoBean of the same shape, so a change to one does not
         * reach the other.
         */
        @SerializedName("author_info")
        private AuthorInfoBean authorInfo;
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getBody() {
            return body;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public int getViews() {
            return views;
        }

        public int getLikes() {
            return likes;
        }

        public int getIsLike() {
            return isLike;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public static class AuthorInfoBean {

            private String author;
            private String avatar;
            private String introduction;

            public String getAuthor() {
                return author;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}

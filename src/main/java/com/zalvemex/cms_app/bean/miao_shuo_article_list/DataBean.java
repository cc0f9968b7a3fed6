/*
 * Gson model of one article in a list: id, category id, title, summary, cover and video paths,
 * view and like counts, an is_like value, and nested category and author info objects. Unlike the
 * single-article model it carries no body, author id or product list.
 */
package com.zalvemex.cms_app.bean.miao_shuo_article_list;

import com.google.gson.annotations.SerializedName;

public class DataBean {

    private int id;
    @SerializedName("category_id")
    private int categoryId;
    private String title;
    private String summary;
    @SerializedName("cover_path")
    private String coverPath;
    @SerializedName("video_path")
    private String videoPath;
    private int views;
    private int likes;
    @SerializedName("is_like")
    private int isLike;
    /**
     * Nested category_info object, of which only the name is kept.
     */
    @SerializedName("category_info")
    private CategoryInfoBean categoryInfo;
    @SerializedName("author_info")
    private AuthorInfoBean authorInfo;

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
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

    public CategoryInfoBean getCategoryInfo() {
        return categoryInfo;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public static class CategoryInfoBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Has the same three fields as the author info in the article-detail model, but is declared
     * separately, so the two types must be changed one by one.
     */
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

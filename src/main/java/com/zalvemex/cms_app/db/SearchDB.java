package com.zalvemex.cms_app.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 类名：SearchDB
 * 描述：搜索历史表（search_content 搜索词，search_count 搜索次数）
 */
@Table(name = "search_history")
public class SearchDB {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "search_content")
    private String name;
    /**
     * The count column is a string, so incrementing it means parsing it and writing it back as
     * text.
     */
    @Column(name = "search_count")
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}

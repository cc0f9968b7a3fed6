/* Stands in for the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base), written from the app's calls. */
package com.chad.library.adapter.base.entity;

/**
 * 类名：SectionEntity
 * 描述：分组列表的条目，分组头(isHeader, header)或数据(t)
 */
public abstract class SectionEntity<T> {
    /**
     * Unlike the library's SectionEntity, this class is not Serializable.
     */
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}

/* Stands in for the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base), written from the app's calls. */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * 类名：BaseSectionQuickAdapter
 * 描述：isHeader 的条目用分组头布局，由 convertHead 填充，网格中占满一行
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int SECTION_HEADER_VIEW = 0x444;
    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    int layoutFor(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : super.layoutFor(viewType);
    }

    @Override
    void bind(K holder, T item) {
        if (item.isHeader) convertHead(holder, item);
        else convert(holder, item);
    }
}

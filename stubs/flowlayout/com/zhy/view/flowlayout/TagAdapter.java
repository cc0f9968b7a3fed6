/* Stands in for the FlowLayout library (com.zhy.view.flowlayout), written from the app's calls. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 类名：TagAdapter
 * 描述：为 TagFlowLayout 的每一项数据生成标签控件
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** 数据变化后重建所在布局的标签 */
    public void notifyDataChanged() {
        if (mLayout != null) mLayout.changeAdapter();
    }
}

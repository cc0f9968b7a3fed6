/* Stands in for the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base), written from the app's calls. */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 类名：BaseViewHolder
 * 描述：缓存条目里的控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    /** 子控件点击交给 OnItemChildClickListener */
    public BaseViewHolder addOnClickListener(int viewId) {
        // Unlike the library, which skips a view id not found in the item, this stub calls
        // setOnClickListener on whatever getView returns, so an id missing from the layout throws
        // NullPointerException.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.mOnItemChildClickListener != null) {
                    adapter.mOnItemChildClickListener.onItemChildClick(adapter, v, adapter.dataPosition(BaseViewHolder.this));
                }
            }
        });
        return this;
    }
}

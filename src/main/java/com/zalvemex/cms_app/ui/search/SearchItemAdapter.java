/*
 * Shows a list of strings as rows of R.layout.item_poup_window, writing each string into the row's
 * tv_tag text.
 */
package com.zalvemex.cms_app.ui.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;

import java.util.List;

/**
 * 类名：SearchItemAdapter
 * 描述：输入时下拉的淘宝联想词列表
 */
public class SearchItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchItemAdapter(List<String> data) {
        // The row layout is fixed here, so every item uses the same layout.
        super(R.layout.item_poup_window, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // convert runs each time a row is bound, so a recycled row is overwritten with the current
        // item's text.
        helper.setText(R.id.tv_tag, item);
    }
}

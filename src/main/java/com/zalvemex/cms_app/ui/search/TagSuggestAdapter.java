/*
 * Builds tags for suggested search words. They have the same shape and padding as the history
 * tags, but use the color resource cheng for the text instead of gray4.
 */
package com.zalvemex.cms_app.ui.search;

import android.view.View;

import com.zalvemex.cms_app.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 类名：TagSuggestAdapter
 * 描述：推荐搜索词标签
 */
public class TagSuggestAdapter extends TagAdapter<String> {

    public TagSuggestAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Calls the package-private TagHistoryAdapter.tagView, so this class has to stay in the
        // same package as that one.
        return TagHistoryAdapter.tagView(parent, s, parent.getResources().getColor(R.color.cheng));
    }
}

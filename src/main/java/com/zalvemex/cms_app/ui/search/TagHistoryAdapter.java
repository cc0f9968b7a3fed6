/*
 * Turns each search-history string into a rounded text tag with a light-grey background for a
 * FlowLayout. The static tagView builder is shared with TagSuggestAdapter, which passes a
 * different text color.
 */
package com.zalvemex.cms_app.ui.search;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zalvemex.cms_app.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 类名：TagHistoryAdapter
 * 描述：搜索历史标签
 */
public class TagHistoryAdapter extends TagAdapter<String> {

    public TagHistoryAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // position is not used; each tag depends only on its string and the gray4 text color.
        return tagView(parent, s, parent.getResources().getColor(R.color.gray4));
    }

    /** 圆角浅灰底的标签文字 */
    static TextView tagView(FlowLayout parent, String s, int textColor) {
        TextView tv = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // Padding is given in dp and scaled to pixels. On a screen with density 3, the 12 dp
        // horizontal padding becomes 36 px and the 5 dp vertical padding 15 px. The int cast
        // truncates, so at density 1.5 they become 18 px and 7 px.
        int h = (int) (12 * density), v = (int) (5 * density);
        tv.setPadding(h, v, h, v);
        tv.setText(s);
        tv.setTextColor(textColor);
        // The text size is in sp, so it follows the user's font-scale setting, while the padding
        // above does not.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Each tag gets its own GradientDrawable, so changing one tag's background never affects
        // another tag.
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2F2F2);
        // The corner radius is also scaled by density: 15 dp becomes 45 px at density 3.
        background.setCornerRadius(15 * density);
        tv.setBackgroundDrawable(background);
        return tv;
    }
}

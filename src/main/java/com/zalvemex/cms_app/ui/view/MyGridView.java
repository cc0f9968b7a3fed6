/*
 * GridView that lays out every row at full height instead of scrolling, for use inside a scroll
 * container.
 */
package com.zalvemex.cms_app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 类名：MyGridView
 * 描述：显示全部行、不自己滚动的GridView（嵌在ScrollView中）
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a spec's size bits hold, so with AT_MOST the
        // grid measures all of its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

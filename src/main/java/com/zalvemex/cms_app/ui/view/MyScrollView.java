/*
 * ScrollView that forwards each scroll position change to an optional ScrollViewListener after the
 * normal scroll handling.
 */
package com.zalvemex.cms_app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 类名：MyScrollView
 * 描述：可监听滑动的ScrollView
 */
public class MyScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // The listener gets this view plus the new and old offsets; with no listener set,
            // scrolling works as usual.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

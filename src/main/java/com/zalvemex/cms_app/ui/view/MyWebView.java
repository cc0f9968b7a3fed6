/*
 * WebView that grows to its content height, leaving the scrolling to an enclosing container.
 */
package com.zalvemex.cms_app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 类名：MyWebView
 * 描述：放在ScrollView或列表头部里、按内容撑开高度的WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same AT_MOST spec as MyGridView: the largest size a spec can hold lets the page report
        // its full height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

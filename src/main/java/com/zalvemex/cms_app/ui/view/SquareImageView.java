/*
 * ImageView whose height always equals its measured width.
 */
package com.zalvemex.cms_app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 类名：SquareImageView
 * 描述：高度等于宽度的ImageView
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the width spec in both directions, then copying the width into the
        // height, makes a 200 px wide view 200 px tall whatever the height spec was.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

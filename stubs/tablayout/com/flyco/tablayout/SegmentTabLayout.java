/* Stands in for the FlycoTabLayout library (com.flyco.tablayout), written from the app's calls. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 类名：SegmentTabLayout
 * 描述：等宽分段标签，橙色描边，选中段橙底白字
 */
public class SegmentTabLayout extends LinearLayout {
    private static final int COLOR = 0xFFFF5A00;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // Ignores the library's XML styling attributes: the orange stroke, corner radius and
        // colours are fixed, and no sliding indicator is drawn.
        super(context, attrs);
        GradientDrawable border = new GradientDrawable();
        float density = context.getResources().getDisplayMetrics().density;
        border.setStroke((int) density, COLOR);
        border.setCornerRadius(4 * density);
        setBackgroundDrawable(border);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(mCurrentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? 0xFFFFFFFF : COLOR);
            tab.setBackgroundColor(i == position ? COLOR : 0);
        }
    }
}

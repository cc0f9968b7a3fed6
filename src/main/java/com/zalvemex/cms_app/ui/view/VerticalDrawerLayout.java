/*
 * Top drawer container: after inflation the first child becomes a hidden panel drawn above the
 * other children, and every child is laid out from the top edge at full width. openDrawerView and
 * closeDrawer show or hide the panel at once, without sliding, and report the change to an
 * optional DrawerListener. While the drawer is open, a touch that starts below the panel closes it
 * and is consumed.
 */
package com.zalvemex.cms_app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类名：VerticalDrawerLayout
 * 描述：从顶部下拉的抽屉。第一个子View是抽屉面板，第二个是内容；
 * 抽屉打开时盖在内容上方，点击抽屉以外的区域关闭
 */
public class VerticalDrawerLayout extends ViewGroup {

    private View mDrawerView;
    private boolean mOpen;
    private DrawerListener mListener;

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before reordering: bringChildToFront moves this child to the end of the list, so
        // afterwards getChildAt(0) is the content.
        mDrawerView = getChildAt(0);
        if (mDrawerView != null) {
            mDrawerView.setVisibility(GONE);
            // 抽屉画在内容之上
            bringChildToFront(mDrawerView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // Children get the container's exact width and at most its height, so the panel can be
        // shorter than the container.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // All children share the top edge; only the drawer's later place in draw order puts it
            // over the content.
            child.layout(0, 0, r - l, child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // mOpen can only be true while mDrawerView is non-null, since setOpen returns early
        // without a drawer. A down event below the panel's bottom closes the drawer, and returning
        // true keeps the content from receiving that gesture.
        if (mOpen && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() > mDrawerView.getBottom()) {
            closeDrawer();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    public boolean isDrawerOpen() {
        return mOpen;
    }

    public void openDrawerView() {
        setOpen(true);
    }

    public void closeDrawer() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        // Repeated opens or closes do nothing, so listeners fire once per real change.
        if (mOpen == open || mDrawerView == null) {
            return;
        }
        mOpen = open;
        mDrawerView.setVisibility(open ? VISIBLE : GONE);
        if (mListener != null) {
            // Callbacks fire in a fixed order: opening calls onDrawerSlide(1f), then
            // onDrawerOpened, then onDrawerStateChanged(0); closing does the same with 0f and
            // onDrawerClosed.
            mListener.onDrawerSlide(mDrawerView, open ? 1f : 0f);
            if (open) {
                mListener.onDrawerOpened(mDrawerView);
            } else {
                mListener.onDrawerClosed(mDrawerView);
            }
            mListener.onDrawerStateChanged(0); // 0：静止
        }
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public static abstract class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }
}

/*
 * Floating "+1" popup: a transparent PopupWindow that ignores touches holds one TextView showing
 * either text or a drawable. setTextInfo and setImage size the window to the content plus a strip
 * of DISTANCE dp. show places the window just above an anchor, moves the content upward while
 * fading it, and dismisses the window when the animation ends.
 */
package com.zalvemex.cms_app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 类名：GoodView
 * 描述：点赞时在控件上方向上飘起并淡出的"+1"视图
 */
public class GoodView extends PopupWindow implements IGoodView {

    private final Context mContext;
    private final TextView mGood;

    public GoodView(Context context) {
        super(context);
        mContext = context;
        FrameLayout layout = new FrameLayout(context);
        mGood = new TextView(context);
        mGood.setIncludeFontPadding(false);
        // Pinning the content to the bottom center leaves the extra DISTANCE strip above it as
        // room to float into.
        layout.addView(mGood, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        // Not focusable or touchable, so taps fall through to whatever lies under the popup.
        setTouchable(false);
        setTextInfo(TEXT, TEXT_COLOR, TEXT_SIZE);
    }

    /** 显示文字（大小单位dp） */
    public void setTextInfo(String text, int textColor, int textSize) {
        mGood.setBackgroundDrawable(null);
        mGood.setText(text);
        mGood.setTextColor(textColor);
        mGood.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        // Measuring with UNSPECIFIED gives the text's natural size, which becomes the window size.
        mGood.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setSize(mGood.getMeasuredWidth(), mGood.getMeasuredHeight());
    }

    /** 显示图片 */
    public void setImage(Drawable drawable) {
        mGood.setText("");
        mGood.setBackgroundDrawable(drawable);
        setSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    private void setSize(int width, int height) {
        setWidth(width);
        setHeight(height + dp(DISTANCE));
    }

    private int dp(int value) {
        // Converts dp to pixels rounded to the nearest value: at density 1.5, 5 dp gives 7.5 + 0.5
        // = 8 px.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 在 anchor 正上方飘起 */
    public void show(View anchor) {
        // Ignoring calls while the popup is showing keeps rapid taps from restarting the animation
        // on the same window.
        if (isShowing()) {
            return;
        }
        // Offsets are relative to the anchor's bottom-left corner. With a 100 px anchor and a 40
        // px popup, x is 30 to center it, and y moves up by the anchor height plus the popup
        // height so the popup's bottom sits on the anchor's top.
        showAsDropDown(anchor, anchor.getWidth() / 2 - getWidth() / 2, -anchor.getHeight() - getHeight());
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, dp(FROM_Y_DELTA), -dp(TO_Y_DELTA)));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismiss is posted rather than called directly, so the window is removed after
                // this animation callback returns.
                mGood.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mGood.startAnimation(set);
    }
}

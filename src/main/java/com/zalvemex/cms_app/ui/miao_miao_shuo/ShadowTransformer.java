/*
 * Scales cards and deepens their shadows as the pager scrolls. It registers itself as a
 * page-change listener, and on each scroll callback it gives the card being left 1 minus the swipe
 * progress and the card being approached the progress, fetching both cards through the adapter.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 类名：ShadowTransformer
 * 描述：卡片轮播滑动时改变卡片的阴影和缩放，当前卡片最大
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Animates the current card only when the setting changes: enabling scales it to 1.1, and
     * disabling scales it back to 1.
     */
    public void enableScaling(boolean enable) {
        if (mScalingEnabled != enable) {
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                float scale = enable ? 1.1f : 1f;
                currentCard.animate().scaleX(scale).scaleY(scale);
            }
        }
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 向左滑时 position 是将要到的页，换算成当前页
        boolean goingLeft = mLastOffset > positionOffset;
        // Example: position 1 with positionOffset falling from 0.8 to 0.7 counts as going left,
        // which gives current 2, next 1 and offset 0.3, so card 2 gets fraction 0.7 and card 1
        // gets 0.3.
        int current = goingLeft ? position + 1 : position;
        int next = goingLeft ? position : position + 1;
        float offset = goingLeft ? 1 - positionOffset : positionOffset;
        // Stored before the bounds check, so the next callback compares against this offset even
        // when this one returns early.
        mLastOffset = positionOffset;
        // On the last page next equals the count, so the update is skipped instead of asking the
        // adapter for a card past the end.
        if (next > mAdapter.getCount() - 1 || current > mAdapter.getCount() - 1) {
            return;
        }
        updateCard(mAdapter.getCardViewAt(current), 1 - offset);
        updateCard(mAdapter.getCardViewAt(next), offset);
    }

    private void updateCard(CardView card, float fraction) {
        if (card == null) {
            return;
        }
        if (mScalingEnabled) {
            card.setScaleX(1 + 0.1f * fraction);
            card.setScaleY(1 + 0.1f * fraction);
        }
        float base = mAdapter.getBaseElevation();
        // Fraction 0 leaves the base elevation, and fraction 1 gives base times
        // MAX_ELEVATION_FACTOR.
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * fraction);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

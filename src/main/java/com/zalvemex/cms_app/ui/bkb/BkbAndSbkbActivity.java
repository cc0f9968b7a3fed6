/*
 * Shows a two-segment tab bar above a swipeable pager and keeps them in step. Tapping a segment
 * moves the pager, and swiping the pager highlights the matching segment. One label array feeds
 * both the pager adapter and the tab bar, so they have the same number of positions. The back icon
 * closes the screen.
 */
package com.zalvemex.cms_app.ui.bkb;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;

public class BkbAndSbkbActivity extends BaseActivity {

    @BindView(R.id.tab)
    SegmentTabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String[] tabNames;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bkb_and_sbkb;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The same array goes to the adapter and to the tab bar, so adding a label here adds a
        // position to both.
        tabNames = new String[]{"8.8包邮", "18.8包邮"};
        viewPager.setAdapter(new BkbAndSbkbViewPagerAdapter(getSupportFragmentManager(),tabNames));
        tab.setTabData(tabNames);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted segment matching a page that was reached by swiping rather
                // than by tapping.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}

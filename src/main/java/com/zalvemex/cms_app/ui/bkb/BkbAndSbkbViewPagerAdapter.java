/*
 * Builds a two-kind pager: page 0 is a fresh BkbFragment and every other position a fresh
 * SbkbFragment, while the page count and titles come straight from the tabNames array passed in.
 */
package com.zalvemex.cms_app.ui.bkb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 类名：BkbAndSbkbViewPagerAdapter
 * 描述：8.8包邮 / 18.8包邮 两页
 */
public class BkbAndSbkbViewPagerAdapter extends FragmentPagerAdapter {

    private String[] tabNames;

    public BkbAndSbkbViewPagerAdapter(FragmentManager fm, String[] tabNames) {
        super(fm);
        this.tabNames = tabNames;
    }

    @Override
    public Fragment getItem(int position) {
        // With three or more tab names, every position from 1 up also gets an SbkbFragment.
        return position == 0 ? new BkbFragment() : new SbkbFragment();
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames[position];
    }
}

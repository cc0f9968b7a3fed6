/*
 * Serves pre-built fragments from the given list as pager pages. The page count is taken from the
 * list's size, and each page title is read from the titles array at the same position.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 类名：MiaoMiaoViewPagerAdapter
 * 描述：秒秒抢各时间段的页面
 */
public class MiaoMiaoViewPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private List<ItemMiaoMiaoFragment> mFragments;

    public MiaoMiaoViewPagerAdapter(FragmentManager fm, String[] titles, List<ItemMiaoMiaoFragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as the fragment list, or a title request for a
        // later page throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}

/*
 * Supplies one page per entry of popList to a ViewPager and uses each entry as the tab title. Each
 * page is a new fragment whose arguments carry its position as cid.
 */
package com.zalvemex.cms_app.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvemex.cms_app.base.BaseFragment;

import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> popList ;
    private BaseFragment fragment;

    public HomeViewPagerAdapter(FragmentManager fm, List<String> popList) {
        super(fm);
       this.popList = popList;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets ItemHeaderHomeFragment and every other position gets ItemHomeFragment;
        // both store the position under "cid", so page 3 loads with cid 3.
        Bundle bundle=new Bundle();
        if (position==0){
            fragment=new ItemHeaderHomeFragment();
            bundle.putInt("cid",position);
        }else {
            fragment=new ItemHomeFragment();
            bundle.putInt("cid",position);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
         // Page count and titles both read popList, so its size and order decide which positions
         // exist.
         return popList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return popList.get(position);
    }
}

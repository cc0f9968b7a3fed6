/*
 * Pager adapter that creates one ItemGoodCouponFragment per title in the popList it shares with
 * GoodCouponActivity, giving each a "cid" and the three pushArray flags as type1 to type3. Page
 * count and titles are read from popList on each call, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.zalvemex.cms_app.ui.good_coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GoodCouponViewPagerAdapter extends FragmentPagerAdapter {

    private ItemGoodCouponFragment fragment;
    private List<String> popList;
    private int[] pushArray;

    /**
     * An empty array is replaced by three zeros; any non-empty array is kept as given and needs at
     * least three entries, or getItem throws ArrayIndexOutOfBoundsException.
     */
    public GoodCouponViewPagerAdapter(FragmentManager fm, List<String> popList, int[] pushArray) {
        super(fm);
        this.popList = popList;
        if (pushArray.length > 0) {
            this.pushArray = pushArray;
        } else {
            this.pushArray = new int[3];
            this.pushArray[0] = 0;
            this.pushArray[1] = 0;
            this.pushArray[2] = 0;
        }

    }


    // Pages 1 and 2 are fixed categories (cid -1 and -2); later pages map to class ids
    @Override
    public Fragment getItem(int position) {
        // Page 0 gets cid 0, and pages from 3 on get position minus 2, so position 3 gives cid 1
        // and position 7 gives cid 5. FragmentPagerAdapter calls getItem only when no fragment
        // exists yet for a position, so these arguments are fixed at creation.
        if (position == 0) {
            fragment = new ItemGoodCouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cid", position);
            bundle.putInt("type1", pushArray[0]);
            bundle.putInt("type2", pushArray[1]);
            bundle.putInt("type3", pushArray[2]);
            fragment.setArguments(bundle);
        }else if (1 == position) {
            fragment = new ItemGoodCouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cid", -1);
            bundle.putInt("type1", pushArray[0]);
            bundle.putInt("type2", pushArray[1]);
            bundle.putInt("type3", pushArray[2]);
            fragment.setArguments(bundle);
        }else if (2 == position) {
            fragment = new ItemGoodCouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cid", -2);
            bundle.putInt("type1", pushArray[0]);
            bundle.putInt("type2", pushArray[1]);
            bundle.putInt("type3", pushArray[2]);
            fragment.setArguments(bundle);
        } else {
            fragment = new ItemGoodCouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cid", position - 2);
            bundle.putInt("type1", pushArray[0]);
            bundle.putInt("type2", pushArray[1]);
            bundle.putInt("type3", pushArray[2]);
            fragment.setArguments(bundle);

        }

        return fragment;
    }

    /**
     * One page per title, so the count follows popList's current size.
     */
    @Override
    public int getCount() {
        return popList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return popList.get(position);
    }
}

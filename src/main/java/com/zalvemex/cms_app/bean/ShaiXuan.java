/*
 * Holds three int filter values and exposes them as a list in constructor order.
 */
package com.zalvemex.cms_app.bean;

import java.util.ArrayList;
import java.util.List;

public class ShaiXuan {

    private int activityType;
    private int tmGold;
    private int isFreight;

    private List<Integer> sxList=new ArrayList<>();

    public ShaiXuan(int activityType,int tmGold,int isFreight){
        this.activityType=activityType;
        this.tmGold=tmGold;
        this.isFreight=isFreight;
        sxList.add(activityType);
        sxList.add(tmGold);
        sxList.add(isFreight);
    }

    /**
     * Returns the same list instance, so a caller's edits change this object. For example, new
     * ShaiXuan(1,0,2) gives [1,0,2].
     */
    public List<Integer> getShaiXuan() {
        return sxList;
    }
}

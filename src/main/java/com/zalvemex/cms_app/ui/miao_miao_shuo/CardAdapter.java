/*
 * Contract for a pager of cards that exposes each card and its base elevation.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 5;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);
}

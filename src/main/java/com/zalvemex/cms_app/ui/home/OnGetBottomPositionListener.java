/*
 * Callback interface that hands one integer bottom position to a listener.
 */
package com.zalvemex.cms_app.ui.home;

/**
 * 描述:获取底部坐标
 */

public interface OnGetBottomPositionListener {
    public void onGetBottomPosition(int position);
}

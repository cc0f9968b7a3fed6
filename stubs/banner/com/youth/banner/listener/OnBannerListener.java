/* Stands in for the Banner library (com.youth.banner), written from the app's calls. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

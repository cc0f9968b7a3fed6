/*
 * Static helpers that read the given context's display metrics for screen size and dp-to-pixel
 * conversion.
 */
package com.zalvemex.cms_app.player.util;

import android.content.Context;

/**
 * 类名：DensityUtil 描述：屏幕尺寸与像素换算
 */
public class DensityUtil {

    /** 屏幕宽度（px） */
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（px） */
    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 11 dp at density
        // 1.5 is 16.5, and adding 0.5 gives 17, where a bare cast would give 16.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Reads the active network from ConnectivityManager to report whether the device is connected and
 * whether that network is Wi-Fi; with no active network both checks return false.
 */
package com.zalvemex.cms_app.ui.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvemex.cms_app.App;

/**
 * 类名：HttpNetUtil
 * 描述：网络状态判断（是否联网、是否wifi）
 */
public class HttpNetUtil {

    /**
     * Uses the application instance, so callers need no context.
     */
    public static boolean getConnected() {
        NetworkInfo info = activeNetwork(App.getInstance());
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}

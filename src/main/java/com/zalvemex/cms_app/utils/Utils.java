/*
 * Static helpers for the app. They cover toasts, string settings in the private "config"
 * preferences file, and device identifiers that fall back to an empty string. They also produce
 * MD5 hex hashes and random IDs, wrap HTML so images fit the screen width, look up packages, and
 * run a two-step flip animation between views.
 */
package com.zalvemex.cms_app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 类名：Utils
 * 描述：通用工具（提示、本地保存、设备标识、md5、包信息、动画）
 */
public class Utils {

    private static final String SP_NAME = "config";

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /** 读取保存的设置 */
    public static String getData(Context context, String key, String defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /** 保存设置 */
    public static void saveData(Context context, String key, String value) {
        // apply writes to disk in the background, but getData sees the new value at once.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getIMEI(Context context) {
        try {
            // Any exception, such as one from a missing phone permission, and a null ID both
            // become "".
            return nullToEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            return nullToEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMAC(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return nullToEmpty(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** 32位小写md5，空串返回"" */
    public static String getMd5(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // b & 0xff turns negative bytes into 0-255, and %02x pads each to two digits, so
                // the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 随机设备标识 */
    public static String getRandomMd5() {
        // Hashing a random UUID plus the current time gives a fresh 32-character hex ID on each
        // call.
        return getMd5(UUID.randomUUID().toString() + System.currentTimeMillis());
    }

    /** 喵说接口用的随机标识 from_id */
    public static String getRandomBiaoShi() {
        // A UUID with its four hyphens removed: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 文章html：图片宽度适配屏幕 */
    public static String getNewContent(Context context, String html) {
        // The viewport and img rules scale every image in the fragment to the screen width and
        // keep its aspect ratio.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100% !important;width:100% !important;height:auto !important;}</style></head><body>"
                + html + "</body></html>";
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null if the app's own package cannot be found, so callers must check for
            // null.
            return null;
        }
    }

    /** 是否安装了某个客户端 */
    public static boolean isClientAvailable(Context context, String packageName) {
        try {
            // NameNotFoundException means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 沿X轴翻转：oldView转出后newView转入 */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, final long time) {
        // oldView turns to 90 degrees (edge-on) first. Only when that ends is it hidden, newView
        // shown, and newView turned from -90 to 0, so the swap happens while neither face is
        // visible and the whole flip takes twice time.
        ObjectAnimator out = ObjectAnimator.ofFloat(oldView, "rotationX", 0, 90);
        final ObjectAnimator in = ObjectAnimator.ofFloat(newView, "rotationX", -90, 0);
        // Tension 2 makes the incoming view swing past flat and settle back.
        in.setInterpolator(new OvershootInterpolator(2.0f));
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                oldView.setVisibility(View.GONE);
                newView.setVisibility(View.VISIBLE);
                in.setDuration(time).start();
            }
        });
        out.setDuration(time).start();
    }
}

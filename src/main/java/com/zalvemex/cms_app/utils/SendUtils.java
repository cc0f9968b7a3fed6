/*
 * Sends an image file to one named activity of another app through ACTION_SEND, or shows a toast
 * when that app is not installed.
 */
package com.zalvemex.cms_app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

/**
 * 类名：SendUtils
 * 描述：把图片文件分享到指定应用（微信、QQ、微博）
 */
public class SendUtils {

    public static void shareFile(Context context, String filePath, String pkg, String activityClass) {
        if (!Utils.isClientAvailable(context, pkg)) {
            // The label for the missing app is chosen by package suffix: ".mm" picks the first
            // name, "qq" the second, and anything else the third.
            Utils.showToast(context, "未检测到" + (pkg.endsWith(".mm") ? "微信" : pkg.endsWith("qq") ? "qq" : "微博") + "客户端", Toast.LENGTH_SHORT);
            return;
        }
        File file = new File(filePath);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.zalvemex.cms_app.fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(pkg, activityClass));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

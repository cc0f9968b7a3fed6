package com.zalvemex.cms_app.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 类名：SendUtils
 * 描述：把图片文件分享到指定应用（微信、QQ、微博）
 */
public class SendUtils {

    public static void shareFile(Context context, String filePath, String pkg, String activityClass) {
        File file = new File(filePath);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, "com.zalvemex.cms_app.fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(pkg, activityClass));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showToast(context, "未安装该应用!", 0);
        }
    }
}

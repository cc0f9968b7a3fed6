/*
 * Renders a promotion card with the app name, a slogan, a 400 px QR code for url and a caption,
 * using PicUtil2's text, qr and toBitmap helpers, then saves it to savePath.
 */
package com.zalvemex.cms_app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zalvemex.cms_app.R;

import java.io.File;
import java.io.IOException;

/**
 * 类名：SharePicAppUtil
 * 描述：生成分享本应用的图片（应用名、宣传语 + 下载页二维码），保存到 savePath
 */
public class SharePicAppUtil {

    public static void getSharePic(Context context, String url, String savePath) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(40, 60, 40, 60);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(PicUtil2.text(context, context.getString(R.string.app_name), 56, context.getResources().getColor(R.color.cheng)), wrap);
        layout.addView(PicUtil2.text(context, "每日万款品质尖货,独家优惠券,抢到手软", 30, Color.DKGRAY), wrap);
        // Added without layout parameters, so it keeps the 400x400 size that qr set.
        layout.addView(PicUtil2.qr(context, url, 400));
        layout.addView(PicUtil2.text(context, "长按识别二维码 下载畅享优惠", 28, Color.GRAY), wrap);
        Bitmap bitmap = PicUtil2.toBitmap(layout);
        File file = new File(savePath);
        try {
            // savePath is split into its parent directory and file name for PicUtil.saveFile. A
            // save error is only printed, and the caller is not told.
            PicUtil.saveFile(file.getParent(), bitmap, file.getName());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

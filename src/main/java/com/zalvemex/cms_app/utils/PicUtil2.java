/*
 * Draws a share image 720 px wide: the cover scaled to full width on top, and under it a white
 * panel with the title, up to three summary lines, a caption and a QR code for erUrl. The panel is
 * built from views in code and rendered with toBitmap. It is stacked under the cover on one canvas
 * and saved as saveName.jpg in shareImgPath, and the combined bitmap is returned. text, qr and
 * toBitmap are shared with SharePicAppUtil.
 */
package com.zalvemex.cms_app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;

/**
 * 类名：PicUtil2
 * 描述：生成文章分享图（封面 + 标题、摘要 + 二维码）并保存
 */
public class PicUtil2 {

    static final int WIDTH = 720;

    public static Bitmap getDoublePic(Context mContext, String shareImgPath, Bitmap bitmapPic, String title,
                                      String summary, String erUrl, String saveName) {
        LinearLayout lower = new LinearLayout(mContext);
        lower.setOrientation(LinearLayout.VERTICAL);
        lower.setPadding(30, 30, 30, 30);
        lower.addView(text(mContext, title, 36, Color.BLACK));
        TextView tvSummary = text(mContext, summary, 28, Color.GRAY);
        tvSummary.setMaxLines(3);
        lower.addView(tvSummary);
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView tip = text(mContext, "长按识别二维码\n查看文章详情", 28, Color.GRAY);
        // Width 0 with weight 1 gives the caption whatever width the 220 px code leaves.
        row.addView(tip, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(qr(mContext, erUrl, 220));
        lower.addView(row);
        Bitmap bottom = toBitmap(lower);

        // Keeps the cover's aspect ratio at 720 px wide: a 1080x1440 cover gives 1440*720/1080 =
        // 960. Multiplying first avoids losing precision in integer division.
        int coverHeight = bitmapPic.getHeight() * WIDTH / bitmapPic.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, coverHeight + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmapPic, null, new Rect(0, 0, WIDTH, coverHeight), null);
        canvas.drawBitmap(bottom, 0, coverHeight, null);
        try {
            PicUtil.saveFile(shareImgPath, bitmap, saveName + ".jpg");
        } catch (IOException e) {
            // A failed save is only printed, and the bitmap is still returned.
            e.printStackTrace();
        }
        return bitmap;
    }

    static TextView text(Context context, String s, int sizePx, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        // Sizes are raw pixels, so the image layout is the same at any screen density.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        tv.setTextColor(color);
        tv.setPadding(0, 10, 0, 10);
        return tv;
    }

    static ImageView qr(Context context, String url, int size) {
        ImageView iv = new ImageView(context);
        // The code image is made at 400x400 and scaled into the requested square view size.
        iv.setImageBitmap(CodeUtils.createImage(url, 400, 400, null));
        iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return iv;
    }

    /** 把代码建的布局按 WIDTH 宽度画成白底图片 */
    static Bitmap toBitmap(View view) {
        view.setBackgroundColor(Color.WHITE);
        // Views built in code are never attached to a window. They are measured at exactly WIDTH
        // with unbounded height, then laid out by hand, because drawing needs a layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

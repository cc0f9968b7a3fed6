/*
 * Builds a shareable poster by scaling a product picture to the width of an info strip (title,
 * prices, QR code), stacking the picture above the strip, saving the result as a JPEG and
 * returning it. Both public builders inflate a layout offscreen, give it a size through measure
 * and layout, read its drawing cache, and pass the bitmaps to addBitmap or addBitmapWithOverlay,
 * which both rely on scaleBitmap. getDoublePic also draws a second strip over the bottom edge of
 * the picture. Save failures are only printed, so callers always get the bitmap back.
 */
package com.zalvemex.cms_app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zalvemex.cms_app.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicUtil {

    /**
     * Returns the stacked poster and writes it as saveName.jpg under shareImgPath; bitmapPic must
     * be non-null, because its width is used as a divisor when scaling.
     */
    public static Bitmap getDoublePic2(Context mContext, String shareImgPath, Bitmap bitmapPic,String title,String priceSale,
                                      String priceQuan,String pricebuy
                                ,String erUrl,String saveName
    ) {

        Bitmap bitmap = null;
        View view =  LayoutInflater.from(mContext).inflate(R.layout.lower_pic, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        // The leading spaces indent the first line of the title inside the strip.
        tv_title.setText("            " + title);

        TextView tv_price_now = view.findViewById(R.id.tv_price_now);
        tv_price_now.setText(priceSale);

        TextView tv_price_quan = view.findViewById(R.id.tv_price_quan);
        tv_price_quan.setText(priceQuan);

        TextView tv_price_buy = view.findViewById(R.id.tv_price_buy);
        tv_price_buy.setText(pricebuy);

        ImageView iv_er = view.findViewById(R.id.iv_er);
        // QR code encoding erUrl, generated at 400 by 400 pixels.
        iv_er.setImageBitmap(CodeUtils.createImage(erUrl,400,400,null));

        // 测量大小
        view.setDrawingCacheEnabled(true);
        // 测量下边条
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The view is never attached to a window, so it is measured with UNSPECIFIED specs to take
        // its natural size and then laid out by hand; without these steps it has no size to draw
        // into the cache.
        view.layout(0,0,view.getMeasuredWidth(), view.getMeasuredHeight());
        // The strip's snapshot width decides how far the product picture is scaled.
        Bitmap bp = view.getDrawingCache();
        bitmap = addBitmap(bitmapPic, bp);
        try {
            // An IOException is only printed; the composed bitmap is still returned.
            PicUtil.saveFile(shareImgPath,bitmap,saveName + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same as getDoublePic2, but it adds a platform icon, a sales line, a struck-through sale
     * price and an overlay strip on the picture.
     */
    public static Bitmap getDoublePic(String tianmao, String sales, Context mContext, String shareImgPath, Bitmap bitmapPic,String title,String priceSale,
                                       String priceQuan,String pricebuy
            ,String erUrl,String saveName
    ) {

        Bitmap bitmap = null;
        View view =  LayoutInflater.from(mContext).inflate(R.layout.lower_pic, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("      " + title);

        TextView tv_price_now = view.findViewById(R.id.tv_price_now);
        // setFlags replaces all existing paint flags, so anti-aliasing is set again alongside
        // strike-through.
        tv_price_now.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_price_now.setText(priceSale);

        TextView tv_price_quan = view.findViewById(R.id.tv_price_quan);
        tv_price_quan.setText(priceQuan);
        ImageView ivTianmao = view.findViewById(R.id.iv_tianmao);
        // Only "tb" selects icon_tb; any other value, including null, falls back to icon_tm.
        if("tb".equals(tianmao)){
            ivTianmao.setImageResource(R.mipmap.icon_tb);
        }else{
            ivTianmao.setImageResource(R.mipmap.icon_tm);
        }

        TextView tv_price_buy = view.findViewById(R.id.tv_price_buy);
        tv_price_buy.setText(pricebuy);
        TextView sale = view.findViewById(R.id.sale);
        sale.setText("销量:" + sales);

        ImageView iv_er = view.findViewById(R.id.iv_er);
        iv_er.setImageBitmap(CodeUtils.createImage(erUrl,400,400,null));

        // 测量大小
        view.setDrawingCacheEnabled(true);
        // 测量下边条
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0,0,view.getMeasuredWidth(), view.getMeasuredHeight());
         // A second, separately rendered layout that repeats the buy price and sales and is placed
         // over the picture's bottom edge.
         View overlayView = LayoutInflater.from(mContext).inflate(R.layout.lower_pic2, null);
         TextView tvBuy = overlayView.findViewById(R.id.price_buy);
         tvBuy.setText(pricebuy);
        TextView tvSale = overlayView.findViewById(R.id.sale);
         tvSale.setText("销量:" + sales);

        overlayView.setDrawingCacheEnabled(true);
        overlayView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        overlayView.layout(0,0,overlayView.getMeasuredWidth(), overlayView.getMeasuredHeight());

        Bitmap bp = view.getDrawingCache();

        Bitmap overlayBitmap = overlayView.getDrawingCache();
        bitmap = addBitmapWithOverlay(bitmapPic, overlayBitmap, bp);
        try {
            PicUtil.saveFile(shareImgPath,bitmap,saveName + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    private static Bitmap addBitmap(Bitmap first, Bitmap second) {
        // Example: with a 1000×1200 picture and a 750-pixel-wide strip, the ratio is 0.75, so the
        // picture becomes 750×900 and the result is 750 wide and 900 plus the strip height tall.
        Bitmap bitmap = scaleBitmap(first, ((float) second.getWidth()) / first.getWidth());
        // After scaling, the two widths match up to rounding; Math.max keeps any extra pixel so
        // nothing is clipped.
        int width = Math.max(bitmap.getWidth(), second.getWidth());
        int height = bitmap.getHeight() + second.getHeight();
        // Any area not covered by either bitmap stays transparent in ARGB_8888.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        canvas.drawBitmap(second, 0f, bitmap.getHeight(), null);
        return result;
    }

    private static Bitmap addBitmapWithOverlay(Bitmap first,Bitmap overlay, Bitmap second) {
        Bitmap bitmap = scaleBitmap(first, ((float) second.getWidth()) / first.getWidth());
        int width = Math.max(bitmap.getWidth(), second.getWidth());
        int height = bitmap.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        // The overlay's bottom lines up with the picture's bottom, e.g. y = 900 − 120 = 780, so it
        // covers the picture rather than the strip drawn below.
        canvas.drawBitmap(overlay, 0f, bitmap.getHeight()-overlay.getHeight(), null);
        canvas.drawBitmap(second, 0f, bitmap.getHeight(), null);
        return result;
    }

    private static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        // The matrix scales both axes by the same ratio; passing false means no bilinear filtering
        // is applied.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (!newBM.equals(origin) && origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }


    public static void saveFile(String path, Bitmap bm, String name) throws IOException {
        File dirFile = new File(path);
        // mkdir creates only the last directory level, so the parent of path must already exist.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + File.separator+ name);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // JPEG at quality 80; the transparent areas of the bitmap are not kept, since JPEG has no
        // alpha channel.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }



}

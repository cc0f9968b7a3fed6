/* Stands in for the Banner library (com.youth.banner), written from the app's calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 类名：ImageLoader
 * 描述：由使用者实现图片加载，Banner 为每张图调用 displayImage
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

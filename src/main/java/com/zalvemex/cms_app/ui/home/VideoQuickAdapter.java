/*
 * Fills each video product card of a BaseQuickAdapter list from a VideoListBean. convert first
 * sizes the card's root LinearLayout to the width DensityUtil reports for the context. It then
 * fills in the title, sales, after-coupon price, coupon amount and a struck-through original
 * price, using "--" or a fallback title when a field is null. It picks the store icon from the
 * tmall value and loads the picture with Glide, prefixing "http:" when the stored value lacks it.
 */
package com.zalvemex.cms_app.ui.home;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.hot_and_video.VideoListBean;
import com.zalvemex.cms_app.player.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.List;

public class VideoQuickAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    private Context mContext;

    public VideoQuickAdapter(List<VideoListBean> data, Context context) {
        super(R.layout.item_video_product2, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoListBean videoListBean) {
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll);
        float widthInPx = DensityUtil.getWidthInPx(mContext);
        // The width is written straight into the existing layout params and the float is
        // truncated, e.g. 1079.6 becomes 1079 pixels.
        linearLayout.getLayoutParams().width = (int) widthInPx;
        // Both prices use exactly two decimals, e.g. "29.5" prints as "29.50" and "8" as "8.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        ImageView ivTmTb = baseViewHolder.getView(R.id.iv_tm_tb);
        if (videoListBean.getTmall() != null) {
            // A tmall value of "0" maps to icon_tb and any other non-null value maps to icon_tm;
            // null keeps the icon the reused card already had.
            if ("0".equals(videoListBean.getTmall())) {
                ivTmTb.setImageResource(R.mipmap.icon_tb);
            } else {
                ivTmTb.setImageResource(R.mipmap.icon_tm);
            }
        }
        TextView tvOriginalPrice = baseViewHolder.getView(R.id.tv_original_price);
        if (videoListBean.getBussName() != null) {
            baseViewHolder.setText(R.id.tv_title, ""+videoListBean.getBussName());
        } else {
            baseViewHolder.setText(R.id.tv_title, "标题丢失");
        }
        if (videoListBean.getSales() != null) {
            baseViewHolder.setText(R.id.tv_sales, "销量" + videoListBean.getSales());
        } else {
            baseViewHolder.setText(R.id.tv_sales, "销量--");
        }
        if (videoListBean.getJuanhou() != null) {
            double priceAfterCoupon = Double.parseDouble(videoListBean.getJuanhou());
            baseViewHolder.setText(R.id.tv_price_after_coupon, ""+df.format(priceAfterCoupon));
        } else {
            baseViewHolder.setText(R.id.tv_price_after_coupon, "--");
        }
        if (videoListBean.getQuanFee() != null) {
            // Keeps only the integer part before the dot, e.g. "10.00" shows as "10".
            if (videoListBean.getQuanFee().contains(".")) {
                String strings[] = videoListBean.getQuanFee().split("\\.");
                baseViewHolder.setText(R.id.tv_coupon, ""+strings[0]);
            } else {
                baseViewHolder.setText(R.id.tv_coupon, "" + videoListBean.getQuanFee());
            }
        } else {
            baseViewHolder.setText(R.id.tv_coupon, "--");
        }
        // The strike-through flag is set on every bind, whether the price that follows is a number
        // or "--".
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (videoListBean.getShoujia() != null) {
            // As with the after-coupon price, a non-numeric shoujia makes parseDouble throw
            // NumberFormatException.
            double originalPrice = Double.parseDouble(videoListBean.getShoujia());
            baseViewHolder.setText(R.id.tv_original_price, ""+df.format(originalPrice));
        } else {
            baseViewHolder.setText(R.id.tv_original_price, "--");
        }
        if (videoListBean.getPic() != null) {
            // contains("http") also accepts https values; any other value gets "http:" prepended,
            // and a null pic loads nothing.
            if (videoListBean.getPic().contains("http")) {
                Glide.with(mContext).load(videoListBean.getPic()).crossFade().placeholder(R.mipmap.place_holder_product).into((ImageView) baseViewHolder.getView(R.id.iv_logo));
            } else {
                Glide.with(mContext).load("http:" + videoListBean.getPic()).crossFade().placeholder(R.mipmap.place_holder_product).into((ImageView) baseViewHolder.getView(R.id.iv_logo));
            }
        }
    }
}

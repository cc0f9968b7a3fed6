/*
 * Fills one product tile or row of the search results from a DataBean: a platform icon, title,
 * coupon amount, two formatted prices with the second struck through, sales count, a play badge
 * and a picture loaded by Glide. BaseQuickAdapter calls convert for each bound position. The
 * layout id passed to the constructor decides whether this is a big tile or a compact line, so the
 * same binding serves both. Missing fields fall back to placeholder text such as "--".
 */
package com.zalvemex.cms_app.ui.search_result;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.ui.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

public class SearchBigQuickAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    /**
     * Used only as the Glide context for image loads.
     */
    private Context mContext;

    public SearchBigQuickAdapter(@LayoutRes int layoutResId, @Nullable List<DataBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataBean dataBean) {

        // Always two decimals with at least one integer digit, so "12.5" shows as 12.50 and
        // "0.456" rounds to 0.46.
        DecimalFormat df = new DecimalFormat("######0.00");

        ImageView ivTmTb = baseViewHolder.getView(R.id.iv_tm_tb);
        // When getTmall is null the icon is not set, so a recycled view keeps the icon of the item
        // it last showed.
        if (dataBean.getTmall() != null) {
            if ("0".equals(dataBean.getTmall())) {
                ivTmTb.setImageResource(R.mipmap.icon_tb);
            } else {
                ivTmTb.setImageResource(R.mipmap.icon_tm);
            }
        }

        if (dataBean.getBussName() != null) {
            baseViewHolder.setText(R.id.tv_item_title, dataBean.getBussName());
        } else {
            baseViewHolder.setText(R.id.tv_item_title, "标题丢失");
        }

        if (dataBean.getQuanFee() != null) {
            // Only the whole part is shown: "15.00" splits on the dot into "15" and "00", and "15"
            // is written.
            if (dataBean.getQuanFee().contains(".")) {
                String[] strings = dataBean.getQuanFee().split("\\.");
                baseViewHolder.setText(R.id.tv_coupon, "" + strings[0]);
            } else {
                baseViewHolder.setText(R.id.tv_coupon, "" + dataBean.getQuanFee());
            }
        } else {
            baseViewHolder.setText(R.id.tv_coupon, "--");
        }

        if (dataBean.getJuanhou() != null) {
            // parseDouble throws NumberFormatException on non-numeric text, which would propagate
            // out of convert; the same holds for getShoujia below.
            double priceAfterCoupon = Double.parseDouble(dataBean.getJuanhou());
            baseViewHolder.setText(R.id.tv_price_after_coupon, "" + df.format(priceAfterCoupon));
        } else {
            baseViewHolder.setText(R.id.tv_price_after_coupon, "--");
        }

        TextView tvShouJia = baseViewHolder.getView(R.id.tv_original_price);
        if (dataBean.getShoujia() != null) {
            double originalPrice = Double.parseDouble(dataBean.getShoujia());
            baseViewHolder.setText(R.id.tv_original_price, "¥ " + df.format(originalPrice));
        } else {
            baseViewHolder.setText(R.id.tv_original_price, "¥ --");
        }
        // The flag is ORed into the existing paint flags on every bind, so setting it again on a
        // recycled view changes nothing.
        tvShouJia.getPaint().setFlags(tvShouJia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (dataBean.getSales() != null) {
            baseViewHolder.setText(R.id.tv_sales, "销量 " + dataBean.getSales());
        } else {
            baseViewHolder.setText(R.id.tv_sales, "销量 --");
        }

        ImageView ivPlayBtn = baseViewHolder.getView(R.id.play_btn);
        // Both a null and an empty URL hide the badge.
        if (!"".equals(dataBean.getVideoUrl()) && dataBean.getVideoUrl() != null) {
            ivPlayBtn.setVisibility(View.VISIBLE);
        } else {
            ivPlayBtn.setVisibility(View.GONE);
        }

        if (dataBean.getPic() != null) {
            if (dataBean.getPic().contains("http")) {
                Glide.with(mContext).load(dataBean.getPic()).crossFade().placeholder(R.mipmap.place_holder_product).into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            } else {
                Glide.with(mContext).load("http:" + dataBean.getPic()).crossFade().placeholder(R.mipmap.place_holder_product).into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }
        } else {
            // Clearing drops any request tied to this recycled view so it stops showing an earlier
            // item's picture.
            Glide.clear((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
        }

    }
}

/*
 * Renders one video product row per DataBean: a shop-type icon, the title, the coupon amount, the
 * post-coupon price, the sales count and the product image, with fallback text for null fields. It
 * does not handle clicks itself. Instead it registers the play button, title and coupon views as
 * child-click targets, so the activity's OnItemChildClickListener receives those clicks and
 * dispatches them by view id.
 */
package com.zalvemex.cms_app.ui.video_product;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.product.DataBean;

import java.text.DecimalFormat;
import java.util.List;

public class VideoProductQuickAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    /**
     * Context supplied by the activity, used as the scope for Glide image loads.
     */
    private Context mContext;
    private Intent intent;

    public VideoProductQuickAdapter(List<DataBean> data, Context mContext) {
        super(R.layout.item_video_product, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataBean dataBean) {
        DecimalFormat df = new DecimalFormat("######0.00");
        ImageView ivTmTb = baseViewHolder.getView(R.id.iv_tm_tb);
        if (dataBean.getTmall() != null) {
            // A flag of "0" selects the Taobao icon and any other non-null value selects the Tmall
            // icon; a null flag leaves the icon unchanged.
            if ("0".equals(dataBean.getTmall())) {
                ivTmTb.setImageResource(R.mipmap.icon_tb);
            } else {
                ivTmTb.setImageResource(R.mipmap.icon_tm);
            }
        }

        if (dataBean.getBussName() != null) {
            baseViewHolder.setText(R.id.tv_title, dataBean.getBussName());
        } else {
            baseViewHolder.setText(R.id.tv_title, "标题丢失");
        }

        if (dataBean.getQuanFee() != null) {
            // Only the integer part of the coupon is shown, so "10.00" displays as "10"; a null
            // coupon shows "--".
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
            // The price text is parsed and shown with two decimals, so "39.9" displays as "39.90".
            double mJuanhouPrice = Double.parseDouble(dataBean.getJuanhou());
            baseViewHolder.setText(R.id.tv_price_after_coupon, "" + df.format(mJuanhouPrice));
        } else {
            baseViewHolder.setText(R.id.tv_price_after_coupon, "--");
        }

        if (dataBean.getSales() != null) {
            // The sales value follows a "销量" prefix, so 1200 displays as "销量1200".
            baseViewHolder.setText(R.id.tv_sales, "销量" + dataBean.getSales());
        } else {
            baseViewHolder.setText(R.id.tv_sales, "销量--");
        }

        if (dataBean.getPic() != null) {
            // A value containing "http" is loaded as it is; any other value gets "http:" in front.
            // A null picture skips the load.
            if (dataBean.getPic().contains("http")) {
                Glide.with(mContext).load(dataBean.getPic())
                        .crossFade()
                        .placeholder(R.mipmap.place_holder_product)
                        .into((ImageView) baseViewHolder.getView(R.id.iv_logo));
            } else {
                Glide.with(mContext).load("http:" + dataBean.getPic()).crossFade().placeholder(R.mipmap.place_holder_product)
                        .into((ImageView) baseViewHolder.getView(R.id.iv_logo));
            }
        }
        // These ids must match the cases in the activity's child-click switch; a view not
        // registered here never reaches that listener.
        baseViewHolder.addOnClickListener(R.id.play_btn);
        baseViewHolder.addOnClickListener(R.id.tv_title);
        baseViewHolder.addOnClickListener(R.id.tv_get_coupon);
    }
}

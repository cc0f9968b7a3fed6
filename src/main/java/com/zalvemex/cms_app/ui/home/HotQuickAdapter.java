/*
 * Fills each product cell, inflated from item_hot_product, from a HotListBean: title, price after
 * coupon, coupon amount and image. A missing text field is replaced by a fixed placeholder text. A
 * missing image clears any load on the image view.
 */
package com.zalvemex.cms_app.ui.home;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.hot_and_video.HotListBean;
import com.zalvemex.cms_app.ui.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

public class HotQuickAdapter extends BaseQuickAdapter<HotListBean,BaseViewHolder> {

    private Intent intent;
    private Context mContext;

    public HotQuickAdapter(List<HotListBean> data,Context context){
        super(R.layout.item_hot_product,data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotListBean item) {

        // Formats with at least one integer digit and exactly two decimals, so "12.5" shows as
        // 12.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        if (item.getBussName()!=null){
            helper.setText(R.id.tv_item_title,item.getBussName());
        }else {
            helper.setText(R.id.tv_item_title,"标题丢失");
        }

        if (item.getJuanhou()!=null){
                // The price arrives as a string and is parsed to a double so it can be reformatted
                // to two decimals.
                double priceAfterCoupon = Double.parseDouble(item.getJuanhou());
            helper.setText(R.id.tv_price_after_coupon,""+df.format(priceAfterCoupon));
        }else {
            helper.setText(R.id.tv_price_after_coupon,"--");
        }


        if (item.getQuanFee()!=null){
            // Only the part before the decimal point is shown, so "5.00" becomes 5 after the fixed
            // prefix.
            if (item.getQuanFee().contains(".")){
                String[] strings = item.getQuanFee().split("\\.");
                helper.setText(R.id.tv_coupon,"券¥"+strings[0]);
            }else {
                helper.setText(R.id.tv_coupon,"券¥"+item.getQuanFee());
            }

        }else {
            helper.setText(R.id.tv_coupon,"--");
        }


        if (item.getPic()!=null){
            // Values that already contain http are loaded as given; others, such as
            // protocol-relative ones starting with //, get http: prepended.
            if (item.getPic().contains("http")){
                Glide.with(mContext)
                        .load(item.getPic())
                        .crossFade()
                        .placeholder(R.mipmap.place_holder_product)
                        .into((SquareImageView)helper.getView(R.id.iv_logo));

            }else {
                Glide.with(mContext)
                        .load("http:"+item.getPic())
                        .crossFade()
                        .placeholder(R.mipmap.place_holder_product)
                        .into((SquareImageView)helper.getView(R.id.iv_logo));
            }

        }else {
            // With no picture, any load on the recycled view is cleared, so it does not keep
            // showing an earlier row's image.
            Glide.clear((SquareImageView)helper.getView(R.id.iv_logo));
        }

    }
}

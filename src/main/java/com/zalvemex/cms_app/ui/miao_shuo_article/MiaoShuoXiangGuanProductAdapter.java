/*
 * Fills each product row linked to an article: the title, coupon amount, price after coupon, play
 * icon and thumbnail. Empty fields fall back to a placeholder title or "--". The thumbnail is
 * loaded with Glide, and the URL gets a scheme added when it has none. An empty thumbnail clears
 * the image so a recycled row does not show the previous product.
 */
package com.zalvemex.cms_app.ui.miao_shuo_article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.miao_shuo_article_info.ProductsBean;
import com.zalvemex.cms_app.ui.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

public class MiaoShuoXiangGuanProductAdapter extends BaseQuickAdapter<ProductsBean,BaseViewHolder> {

    private Context mContext;
    private DecimalFormat df;
    public MiaoShuoXiangGuanProductAdapter(List<ProductsBean> data, Context context) {
        // Rows are inflated from item_article_product; the context is kept for Glide loads.
        super(R.layout.item_article_product, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductsBean productsBean) {
        //标题
        if(!TextUtils.isEmpty(productsBean.getTitle())){
            baseViewHolder.setText(R.id.tv_item_title, productsBean.getTitle());
        }else{
            baseViewHolder.setText(R.id.tv_item_title, "喵喵说");
        }
        //价格
        df= new DecimalFormat("######0.00");
        if(!TextUtils.isEmpty(productsBean.getCouponAmount())){
            // Only the whole-number part of the coupon is shown, so "5.50" is split on the escaped
            // dot (split takes a regex) into "5" and "50", and "5" is displayed.
            if(productsBean.getCouponAmount().contains(".")){
                String [] strings = productsBean.getCouponAmount().split("\\.");
                baseViewHolder.setText(R.id.tv_coupon, strings[0]+"");
            }else{
                baseViewHolder.setText(R.id.tv_coupon, productsBean.getCouponAmount() + "");
            }
        }else{
            // An empty or null coupon shows "--"; the same rule is used for the price below.
            baseViewHolder.setText(R.id.tv_coupon, "--");
        }
        if(!TextUtils.isEmpty(productsBean.getPriceCoupon())){
            baseViewHolder.setText(R.id.tv_price_after_coupon, productsBean.getPriceCoupon() + "");
        }else{
            baseViewHolder.setText(R.id.tv_price_after_coupon, "--");
        }
        //视频
        ImageView ivPlayBtn = baseViewHolder.getView(R.id.play_btn);
        // The play icon is shown only when the product has a video URL.
        if(TextUtils.isEmpty(productsBean.getVideoUrl())){
            ivPlayBtn.setVisibility(View.GONE);
        }else{
            ivPlayBtn.setVisibility(View.VISIBLE);
        }
        //图片
        if(!TextUtils.isEmpty(productsBean.getThumb())){
            // Any thumbnail containing "http" is loaded as is; otherwise it is treated as
            // scheme-relative, so a value starting with // gets "http:" prepended.
            if(productsBean.getThumb().contains("http")){
                Glide.with(mContext)
                        .load(productsBean.getThumb())
                        .placeholder(R.mipmap.place_holder_product)
                        .into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }else{
                Glide.with(mContext)
                        .load("http:" + productsBean.getThumb())
                        .placeholder(R.mipmap.place_holder_product)
                        .into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }
        }else{
            // Clearing empties the recycled view so the previous product's image is not left
            // behind.
            Glide.clear((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
        }
    }
}

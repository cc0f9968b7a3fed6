package com.zalvemex.cms_app.ui.search_result;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.query_coupon.ProductCouponBean;

import java.util.List;

public class SearchAllQuickAdapter extends BaseQuickAdapter<ProductCouponBean, BaseViewHolder> {
    private Context mContext;

    public SearchAllQuickAdapter(@LayoutRes int layoutResId, @Nullable List<ProductCouponBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder this_head, ProductCouponBean parsedCouponBean) {
        if (parsedCouponBean.getTitle() != null) {
            // 标题的兼容处理
            String title4 = parsedCouponBean.getTitle().replaceAll("<span class=H>", "<font color=#ff307e>");
            String title5 = title4.replaceAll("</span>", "</font>");
            this_head.setText( R.id.tv_item_title, Html.fromHtml(title5) );
        } else {
            this_head.setText( R.id.tv_item_title, "标题丢失" );
        }
        //销量
        if ( parsedCouponBean.getBiz30day() != null ) {
            this_head.setText( R.id.tv_sales, "销量 " + parsedCouponBean.getBiz30day() );
        } else {
            this_head.setText( R.id.tv_sales, "销量 --" );
        }

        TextView textView = this_head.getView( R.id.tv_original_price );
        LinearLayout ll_coupon = this_head.getView(R.id.ll_coupon);
        if ( parsedCouponBean.getCouponAmount() != null ) {
            // 无优惠券
            if ( "0".equals(parsedCouponBean.getCouponAmount()) ) {
                ll_coupon.setVisibility( View.GONE );
                textView.setVisibility( View.GONE );
                if (parsedCouponBean.getQhPrice() != null) {
                    this_head.setText( R.id.tv_price_after_coupon, parsedCouponBean.getQhPrice() + "" );
                }
            } else {
                ll_coupon.setVisibility( View.VISIBLE );
                textView.setVisibility( View.VISIBLE );
                this_head.setText( R.id.tv_coupon,
                        parsedCouponBean.getCouponAmount() );
                if (parsedCouponBean.getQhPrice() != null) {
                    this_head.setText( R.id.tv_price_after_coupon, parsedCouponBean.getQhPrice() + "" );
                }
                if ( parsedCouponBean.getZkPrice() != null ) {
                    this_head.setText( R.id.tv_original_price, "¥" + parsedCouponBean.getZkPrice() );
                }
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            this_head.setText( R.id.tv_coupon, "--" );
            ll_coupon.setVisibility( View.GONE );
            textView.setVisibility( View.GONE );
            if (parsedCouponBean.getQhPrice() != null) {
                this_head.setText( R.id.tv_price_after_coupon, parsedCouponBean.getQhPrice() + "" );
            }
        }

        //商品
        if ( parsedCouponBean.getPictUrl() != null ) {
            if ( parsedCouponBean.getPictUrl().contains("http") ) {
                Glide.with( mContext )
                        .load( parsedCouponBean.getPictUrl() )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .placeholder( R.mipmap.place_holder_product )
                        .into( (ImageView) this_head.getView( R.id.iv_logo ) );
            } else {
                Glide.with( mContext )
                        .load( "http:" + parsedCouponBean.getPictUrl() )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .placeholder( R.mipmap.place_holder_product )
                        .into( (ImageView) this_head.getView( R.id.iv_logo ) );
            }
        }


    }
}

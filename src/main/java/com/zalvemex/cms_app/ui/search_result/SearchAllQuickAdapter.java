/*
 * Binds ProductCouponBean items from a coupon search to list rows, through BaseQuickAdapter, which
 * inflates the given layout and calls convert for each item. convert sets the highlighted title
 * and the sales count. It then branches on the coupon amount to decide whether the coupon badge
 * and the crossed-out original price appear. Last, it loads the product picture with Glide through
 * the stored context. Unlike the product adapter, prices are shown as received, without
 * reformatting.
 */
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
    /**
     * Context passed to Glide.with for each picture load; it is set once, in the constructor.
     */
    private Context mContext;

    /**
     * The layout must contain every view id that convert reads; data may be null, as the
     * annotation allows.
     */
    public SearchAllQuickAdapter(@LayoutRes int layoutResId, @Nullable List<ProductCouponBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductCouponBean productCouponBean) {
        if (productCouponBean.getTitle() != null) {
            // 标题的兼容处理
            String title = productCouponBean.getTitle().replaceAll("<span class=H>", "<font color=#ff307e>");
            String htmlTitle = title.replaceAll("</span>", "</font>");
            baseViewHolder.setText( R.id.tv_item_title, Html.fromHtml(htmlTitle) );
        } else {
            baseViewHolder.setText( R.id.tv_item_title, "标题丢失" );
        }
        //销量
        if ( productCouponBean.getBiz30day() != null ) {
            // The getBiz30day value is appended as it is after the sales label; null shows "--".
            baseViewHolder.setText( R.id.tv_sales, "销量 " + productCouponBean.getBiz30day() );
        } else {
            baseViewHolder.setText( R.id.tv_sales, "销量 --" );
        }

        TextView textView = baseViewHolder.getView( R.id.tv_original_price );
        LinearLayout llCoupon = baseViewHolder.getView(R.id.ll_coupon);
        // Three cases each set the after-coupon price: an amount of "0", any other amount, and
        // null. Only a non-zero amount shows the coupon badge and the original price. In every
        // case a null QhPrice leaves the price view unchanged.
        if ( productCouponBean.getCouponAmount() != null ) {
            // 无优惠券
            if ( "0".equals(productCouponBean.getCouponAmount()) ) {
                llCoupon.setVisibility( View.GONE );
                textView.setVisibility( View.GONE );
                if (productCouponBean.getQhPrice() != null) {
                    // Joining with "" turns the value into text, whatever type the getter returns.
                    baseViewHolder.setText( R.id.tv_price_after_coupon, productCouponBean.getQhPrice() + "" );
                }
            } else {
                llCoupon.setVisibility( View.VISIBLE );
                textView.setVisibility( View.VISIBLE );
                // The amount is shown exactly as received, so "5.50" keeps its decimals, unlike in
                // the product adapter, which drops them.
                baseViewHolder.setText( R.id.tv_coupon,
                        productCouponBean.getCouponAmount() );
                if (productCouponBean.getQhPrice() != null) {
                    baseViewHolder.setText( R.id.tv_price_after_coupon, productCouponBean.getQhPrice() + "" );
                }
                if ( productCouponBean.getZkPrice() != null ) {
                    // The original price gets a ¥ prefix with no space, so 39.9 shows as ¥39.9,
                    // and the next step strikes it through.
                    baseViewHolder.setText( R.id.tv_original_price, "¥" + productCouponBean.getZkPrice() );
                }
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            baseViewHolder.setText( R.id.tv_coupon, "--" );
            llCoupon.setVisibility( View.GONE );
            textView.setVisibility( View.GONE );
            if (productCouponBean.getQhPrice() != null) {
                baseViewHolder.setText( R.id.tv_price_after_coupon, productCouponBean.getQhPrice() + "" );
            }
        }

        //商品
        if ( productCouponBean.getPictUrl() != null ) {
            // DiskCacheStrategy.ALL caches pictures on disk; URLs without http get "http:" put in
            // front, as in the product adapter.
            if ( productCouponBean.getPictUrl().contains("http") ) {
                Glide.with( mContext )
                        .load( productCouponBean.getPictUrl() )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .placeholder( R.mipmap.place_holder_product )
                        .into( (ImageView) baseViewHolder.getView( R.id.iv_logo ) );
            } else {
                Glide.with( mContext )
                        .load( "http:" + productCouponBean.getPictUrl() )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .placeholder( R.mipmap.place_holder_product )
                        .into( (ImageView) baseViewHolder.getView( R.id.iv_logo ) );
            }
        }


    }
}

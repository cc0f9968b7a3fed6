/*
 * Binds each product DataBean to one row of a search-result list, through BaseQuickAdapter, which
 * inflates the given layout and calls convert for each item it shows. convert fills in the
 * platform icon, a highlighted title, the coupon badge, the after-coupon price and the crossed-out
 * original price, the sales count, a video play marker and the product picture, which Glide loads
 * through the stored context. Missing fields fall back to "--" placeholders or hidden views.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.ui.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

public class ProductAllQuickAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    /**
     * Context passed to Glide.with for each image load; it is set once, in the constructor.
     */
    private Context mContext;

    /**
     * layoutResId is the row layout, and it must contain every view id that convert looks up; data
     * may be null, as the annotation allows.
     */
    public ProductAllQuickAdapter(@LayoutRes int layoutResId, @Nullable List<DataBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * Runs for each bound row. The DecimalFormat below always prints two decimals and at least one
     * integer digit, so 12.5 becomes 12.50 and 0.3 becomes 0.30.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataBean dataBean) {
        //创建格式化对象
        DecimalFormat df = new DecimalFormat("######0.00");

        ImageView imageViewTmTb = baseViewHolder.getView(R.id.iv_tm_tb);
        LinearLayout llCoupon = baseViewHolder.getView(R.id.ll_coupon);
        // A Tmall value of "0" picks the tb icon, and any other non-null value picks the tm icon;
        // null leaves the image as it was.
        if ( dataBean.getTmall() != null ) {
            if ( "0".equals(dataBean.getTmall()) ) {
                imageViewTmTb.setImageResource( R.mipmap.icon_tb );
            } else {
                imageViewTmTb.setImageResource( R.mipmap.icon_tm );
            }
        }
        if (dataBean.getBussName() != null) {
            // 标题的兼容处理
            String title = dataBean.getBussName().replaceAll("<span class=H>", "<font color=#ff307e>");
            String htmlTitle = title.replaceAll("</span>", "</font>");
            baseViewHolder.setText( R.id.tv_item_title, Html.fromHtml(htmlTitle) );
        } else {
            baseViewHolder.setText( R.id.tv_item_title, "标题丢失" );
        }
        if ( dataBean.getQuanFee() != null ) {
            // 无优惠券
            if ( "0".equals(dataBean.getQuanFee()) ) {
                llCoupon.setVisibility( View.GONE );
            } else {
                llCoupon.setVisibility( View.VISIBLE );
                // 小数点处理
                if ( dataBean.getQuanFee().contains(".") ) {
                    // Only the integer part of the fee is shown. split takes a regex, so the dot
                    // has to be escaped, and "5.50" gives "5".
                    String[] strings = dataBean.getQuanFee().split("\\.");
                    baseViewHolder.setText( R.id.tv_coupon, "" + strings[0] );
                } else {
                    baseViewHolder.setText( R.id.tv_coupon, "" + dataBean.getQuanFee() );
                }
            }
        } else {
            baseViewHolder.setText( R.id.tv_coupon, "--" );
            llCoupon.setVisibility( View.GONE );
        }
        // 券后价
        if ( dataBean.getJuanhou() != null ) {
            // The after-coupon price is parsed and reformatted to two decimals with no currency
            // sign, so "19.9" shows as 19.90.
            double priceAfterCoupon = Double.parseDouble( dataBean.getJuanhou() );
            baseViewHolder.setText( R.id.tv_price_after_coupon, "" + df.format( priceAfterCoupon ) );
        } else {
            baseViewHolder.setText( R.id.tv_price_after_coupon, "--" );
        }
        //原价
        TextView textView = baseViewHolder.getView( R.id.tv_original_price );
        if ( dataBean.getShoujia() != null ) {
            double originalPrice = Double.parseDouble( dataBean.getShoujia() );
            baseViewHolder.setText( R.id.tv_original_price, "¥ " + df.format( originalPrice ) );
        } else {
            baseViewHolder.setText( R.id.tv_original_price, "¥ --" );
        }
        // The strike-through is set outside the null check, so the original price, or its "¥ --"
        // fallback, is always drawn crossed out.
        textView.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
        //销量
        if ( dataBean.getSales() != null ) {
            baseViewHolder.setText( R.id.tv_sales, "销量 " + dataBean.getSales() );
        } else {
            baseViewHolder.setText( R.id.tv_sales, "销量 --" );
        }

        //视频播放按钮
        ImageView imageView = baseViewHolder.getView(R.id.play_btn);
        // The play button is shown only for a video URL that is neither null nor empty.
        if ( "".equals(dataBean.getVideoUrl()) || dataBean.getVideoUrl() == null ){
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        //商品
        if ( dataBean.getPic() != null ) {
            // A URL containing http is loaded as it is; any other gets "http:" put in front, which
            // suits protocol-relative paths that start with //. A null picture skips loading
            // entirely.
            if ( dataBean.getPic().contains("http") ) {
                Glide.with( mContext )
                        .load( dataBean.getPic() )
                        .crossFade()
                        .placeholder( R.mipmap.place_holder_product )
                        .into( (SquareImageView) baseViewHolder.getView( R.id.iv_logo ) );
            } else {
                Glide.with( mContext )
                        .load( "http:" + dataBean.getPic() )
                        .crossFade()
                        .placeholder( R.mipmap.place_holder_product )
                        .into( (SquareImageView) baseViewHolder.getView( R.id.iv_logo ) );
            }
        }


    }
}

/*
 * Fills one item_juhuasuan_product row per DataBean in a BaseQuickAdapter list. The library calls
 * convert for each row with a reused BaseViewHolder. convert reads the bean's string fields and
 * writes the shop icon, title, coupon amount, price after coupon, sales, struck-through original
 * price and video marker, then starts a Glide image load. Most null fields become "--" or a fixed
 * fallback title rather than being skipped.
 */
package com.zalvemex.cms_app.ui.ju_hua_suan;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.ju_hua_suan.DataBean;

import java.text.DecimalFormat;
import java.util.List;

public class JuHuaSuanQuickAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    /**
     * Context handed to Glide.with when the product image loads.
     */
    private Context mContext;

    /**
     * Rows use the item_juhuasuan_product layout. BaseQuickAdapter starts with an empty list when
     * data is null.
     */
    public JuHuaSuanQuickAdapter(List<DataBean> data, Context context) {
        super(R.layout.item_juhuasuan_product, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
            // The pattern keeps exactly two decimals and at least one integer digit, so 12.5
            // prints as 12.50 and 0.3 as 0.30.
            DecimalFormat df = new DecimalFormat("######0.00");
        ImageView imgTmTb = helper.getView(R.id.iv_tm_tb);
        if (item.getTmall() != null) {
            if ("0".equals(item.getTmall())) {
                //tb
                imgTmTb.setImageResource(R.mipmap.icon_tb);
            } else {
                //tm
                imgTmTb.setImageResource(R.mipmap.icon_tm);
            }
        }

            TextView tvShouJia = helper.getView(R.id.tv_original_price);
            if (item.getBussName() != null) {
                helper.setText(R.id.tv_title, "" + item.getBussName());
            } else {
                helper.setText(R.id.tv_title, "标题丢失");
            }

        if (item.getQuanFee() != null) {
            // The coupon shows only its integer part. "10.00" splits on a literal dot, escaped
            // because split takes a regex, into ["10","00"], which gives "10".
            if (item.getQuanFee().contains(".")) {
                String[] strings = item.getQuanFee().split("\\.");
                helper.setText(R.id.tv_coupon, "" + strings[0]);
            } else {
                helper.setText(R.id.tv_coupon, "" + item.getQuanFee());
            }
        } else {
            helper.setText(R.id.tv_coupon, "--");
        }
            if (item.getJuanhou() != null) {
                // parseDouble throws NumberFormatException for text that is not a number, so this
                // field must hold numeric text whenever it is present.
                double juanhou=Double.parseDouble(item.getJuanhou());
                helper.setText(R.id.tv_price_after_coupon, "" + df.format(juanhou));
            } else {
                helper.setText(R.id.tv_price_after_coupon, "--");
            }
            if (item.getSales() != null) {
                helper.setText(R.id.tv_sales, "销量" + item.getSales());
            } else {
                helper.setText(R.id.tv_sales, "销量--");
            }
            if (item.getShoujia() != null) {
                helper.setText(R.id.tv_original_price, "¥"+item.getShoujia());
            } else {
                helper.setText(R.id.tv_original_price, "--");
            }
            tvShouJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView imgVideo = helper.getView(R.id.play_btn);
            // The play icon shows only for a non-empty video URL; null and empty both hide it.
            if ("".equals(item.getVideoUrl()) || item.getVideoUrl() == null) {
                imgVideo.setVisibility(View.GONE);
            } else {
                imgVideo.setVisibility(View.VISIBLE);
            }

            if (item.getPic() != null) {
                // A picture value without http gets "http:" put in front, so a value starting with
                // // becomes a full http URL. A null picture loads nothing.
                if (item.getPic().contains("http")) {
                    Glide.with(mContext).load(item.getPic()).crossFade().placeholder(R.mipmap.place_holder_product).into((ImageView) helper.getView(R.id.iv_logo));
                } else {
                    Glide.with(mContext).load("http:" + item.getPic()).crossFade().placeholder(R.mipmap.place_holder_product).into((ImageView) helper.getView(R.id.iv_logo));
                }
            }
        }
}

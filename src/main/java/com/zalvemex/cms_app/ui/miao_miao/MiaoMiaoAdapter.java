/*
 * Fills one item_miao_miao_product row per DataBean and controls that row's tv_qiang button.
 * isClickable is set in the constructor and by changeState, and it is read only inside convert.
 * After changeState, rows change only when they are bound again, so the fragment calls
 * notifyDataSetChanged. When clickable, the button opens ProductInfoActivity for the item's goods
 * id; otherwise it shows a not-started toast. Null fields fall back to "--", an empty text or a
 * fixed title.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.miao_miao_product.DataBean;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.SquareImageView;
import com.zalvemex.cms_app.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class MiaoMiaoAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Chooses each row's button background and click action.
     */
    private boolean isClickable;

    public MiaoMiaoAdapter(List<DataBean> data, Context context, boolean ifClickable) {
        super(R.layout.item_miao_miao_product, data);
        this.mContext = context;
        isClickable = ifClickable;

    }


    public void changeState(boolean ifClickable) {
        isClickable = ifClickable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DataBean item) {
        // Always prints two decimals and at least one integer digit, so 9.9 becomes 9.90.
        DecimalFormat df = new DecimalFormat("######0.00");
        ImageView imgTmTb = helper.getView(R.id.iv_tm_tb);
        TextView tvQiang = helper.getView(R.id.tv_qiang);
        if (item.getTmall() != null) {
            if ("0".equals(item.getTmall())) {
                //tb
                imgTmTb.setImageResource(R.mipmap.icon_tb);
            } else {
                //tm
                imgTmTb.setImageResource(R.mipmap.icon_tm);
            }
        }
        if (item.getBussName() != null) {
            helper.setText(R.id.tv_item_title, item.getBussName());
        } else {
            helper.setText(R.id.tv_item_title, "标题丢失");
        }
        if (item.getGuidContent() != null) {
            helper.setText(R.id.tv_guid, item.getGuidContent());
        } else {
            // Setting an empty text clears a guide line left behind by an item bound earlier to
            // the reused row.
            helper.setText(R.id.tv_guid, "");
        }

        if (item.getYouhuiquanPrice() != null) {
            if (item.getYouhuiquanPrice().contains(".")) {
                // Only the integer part is shown. "5.00" splits on an escaped literal dot into
                // ["5","00"], which gives "5".
                String[] strings = item.getYouhuiquanPrice().split("\\.");
                helper.setText(R.id.tv_coupon, "" + strings[0]);
            } else {
                helper.setText(R.id.tv_coupon, "" + item.getYouhuiquanPrice());
            }
        } else {
            helper.setText(R.id.tv_coupon, "--");
        }
        if (item.getPriceJuanhou() != null) {
            // parseDouble throws NumberFormatException for text that is not a number, so this
            // field must be numeric whenever it is present.
            double priceJuanhou=Double.parseDouble(item.getPriceJuanhou());
            helper.setText(R.id.tv_price_after_coupon, "" + df.format(priceJuanhou));
        } else {
            helper.setText(R.id.tv_price_after_coupon, "--");
        }
        if (item.getSales() != null) {
            helper.setText(R.id.tv_sales,item.getSales() + "");
        } else {
            helper.setText(R.id.tv_sales, "--");
        }
        // Both branches set the background and the listener, so a reused row never keeps the other
        // state's action.
        if (isClickable) {
            tvQiang.setBackgroundResource(R.drawable.fcs_shape);
            tvQiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProductInfoActivity.class);
                    // ProductInfoActivity receives the goods id under "id" and isVideo set to 0.
                    intent.putExtra("id", item.getGoodsId());
                    intent.putExtra("isVideo", 0);
                    mContext.startActivity(intent);
                }
            });
        } else {
            tvQiang.setBackgroundResource(R.drawable.fhs_shape);
            tvQiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(mContext, "还未开抢!", Toast.LENGTH_SHORT);
                }
            });
        }
        if (item.getThumb() != null) {
            // A thumb without http gets "http:" put in front. A null thumb leaves the image
            // untouched.
            if (item.getThumb().contains("http")) {
                Glide.with(mContext).load(item.getThumb()).crossFade().placeholder(R.mipmap.place_holder_product).into((SquareImageView) helper.getView(R.id.iv_logo));
            } else {
                Glide.with(mContext).load("http:" + item.getThumb()).crossFade().placeholder(R.mipmap.place_holder_product).into((SquareImageView) helper.getView(R.id.iv_logo));
            }
        }
    }
}

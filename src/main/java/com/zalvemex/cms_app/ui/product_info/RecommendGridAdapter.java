/*
 * Supplies the cells of a grid of recommended products. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag, then fills each cell from the RandListBean at that position.
 * Every call resets every child view and falls back to a default icon, a placeholder text or a
 * cleared image when a bean value is missing, so a recycled row never shows the previous product's
 * data.
 */
package com.zalvemex.cms_app.ui.product_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.product_info.RandListBean;
import com.zalvemex.cms_app.ui.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

public class RecommendGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held as passed in; getCount and getItem read it directly, so the list must be non-null.
     */
    private List<RandListBean> mList;

    public RecommendGridAdapter(List<RandListBean> list, Context context) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any non-null value other than "0" shows icon_tm; only "0" and null show icon_tb.
        if (mList.get(position).getTmall() != null) {
            if ("0".equals(mList.get(position).getTmall())) {
                holder.ivTmTb.setImageResource(R.mipmap.icon_tb);
            }else {
                holder.ivTmTb.setImageResource(R.mipmap.icon_tm);
            }
        } else {
            holder.ivTmTb.setImageResource(R.mipmap.icon_tb);//布局默认的图标，不留上一个商品的
        }
        // The format gives at least one integer digit and exactly two decimals, so "12.5" becomes
        // "12.50" and "0.456" becomes "0.46".
        DecimalFormat df = new DecimalFormat("######0.00");
        if (mList.get(position).getBussName() != null) {
            holder.tvTitle.setText(mList.get(position).getBussName());
        } else {
            holder.tvTitle.setText("标题丢失");
        }
        if (mList.get(position).getQuanFee() != null) {
            // Drops the fractional part by splitting on a literal dot, escaped because split takes
            // a regex: "5.00" shows as "5", while "10" is shown as is.
            if (mList.get(position).getQuanFee().contains(".")) {
                String[] strings = mList.get(position).getQuanFee().split("\\.");
                holder.tvCoupon.setText("" + strings[0]);
            } else {
                holder.tvCoupon.setText("" + mList.get(position).getQuanFee());
            }

        } else {
            holder.tvCoupon.setText("--");
        }
        if (mList.get(position).getJuanhou() != null) {
            try {
                double priceAfterCoupon = Double.parseDouble(mList.get(position).getJuanhou());
                holder.tvPriceAfterCoupon.setText("" + df.format(priceAfterCoupon));
            } catch (NumberFormatException e) {//券后价为空或不是数字
                holder.tvPriceAfterCoupon.setText("--");
            }
        } else {
            holder.tvPriceAfterCoupon.setText("--");
        }
        if (mList.get(position).getSales() != null) {
            holder.tvSales.setText("销量" + mList.get(position).getSales());
        } else {
            holder.tvSales.setText("销量--");
        }
        // Both branches set visibility so a recycled row does not keep the previous item's play
        // button; an empty or null video URL hides it.
        if ("".equals(mList.get(position).getVideoUrl()) || mList.get(position).getVideoUrl() == null) {
            holder.ivPlayBtn.setVisibility(View.GONE);
        } else {
            holder.ivPlayBtn.setVisibility(View.VISIBLE);
        }
        if (mList.get(position).getPic() != null) {
            // A value containing "http" is loaded unchanged; any other value gets the "http:"
            // scheme added in front.
            if (mList.get(position).getPic().contains("http")) {
                Glide.with(mContext).load(mList.get(position).getPic()).crossFade().placeholder(R.mipmap.place_holder_product).into(holder.ivLogo);
            } else {
                // protocol-relative URL ("//host/path")
                String imageUrl = "http:" + mList.get(position).getPic();
                Glide.with(mContext).load(imageUrl).crossFade().placeholder(R.mipmap.place_holder_product).into(holder.ivLogo);
            }
        } else {
            // Cancels any load still aimed at this recycled ImageView so it does not show the
            // previous product's image.
            Glide.clear(holder.ivLogo);
        }
        return convertView;
    }

    /**
     * Holds the seven child views, found once per inflated row, so rebinding a recycled row needs
     * no findViewById calls.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvCoupon;
        TextView tvPriceAfterCoupon;
        TextView tvSales;
        SquareImageView ivLogo;
        ImageView ivTmTb;
        ImageView ivPlayBtn;

        public ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_item_title);
            tvCoupon = view.findViewById(R.id.tv_coupon);
            tvPriceAfterCoupon = view.findViewById(R.id.tv_price_after_coupon);
            tvSales = view.findViewById(R.id.tv_sales);
            ivLogo = view.findViewById(R.id.iv_logo);
            ivTmTb = view.findViewById(R.id.iv_tm_tb);
            ivPlayBtn = view.findViewById(R.id.play_btn);
        }
    }
}

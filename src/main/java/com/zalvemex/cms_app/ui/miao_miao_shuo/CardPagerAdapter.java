/*
 * Pages product cards for a ViewPager and exposes each live card through CardAdapter. Each item
 * goes into mData while a null slot goes into mViews, so both lists share indices. instantiateItem
 * inflates and fills a card and stores it in its slot, and destroyItem sets the slot back to null.
 * Because getItemPosition returns POSITION_NONE, after clearing and re-adding items a
 * notifyDataSetChanged rebuilds every page.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.miao_shuo_class_product.DataBean;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<DataBean> mData;
    /**
     * Same length as mData; an entry is null while its page is not instantiated.
     */
    private List<CardView> mViews;
    private Context mContext;
    /**
     * Taken from the first inflated card and reused after that; stays 0 until then.
     */
    private float mBaseElevation;
    private DecimalFormat df;

    public CardPagerAdapter(Context context) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        mContext = context;
    }

    public void addCardItem(DataBean item) {
        mViews.add(null);
        mData.add(item);
    }

    public void delCardItem() {
        // Removing each list from itself empties both and keeps their lengths equal.
        mViews.removeAll(mViews);
        mData.removeAll(mData);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a page that is not currently instantiated.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_miao_shuo_vp, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // Only the first card with a nonzero elevation sets the base, and later cards share it;
        // max elevation is five times that, so a base of 2 gives 10.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Guards against a page destroyed after delCardItem shrank the list, where set would throw
        // IndexOutOfBoundsException.
        if (mViews.size() > position) {
            mViews.set(position, null);
        }
    }

    private void bind(final DataBean item, View view) {
        ImageView ivLogo = view.findViewById(R.id.iv_logo);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCoupon = view.findViewById(R.id.tv_coupon);
        TextView tvPriceAfterCoupon = view.findViewById(R.id.tv_price_after_coupon);
        // Each null or empty text field below shows "--" instead.
        TextView tvGetCoupon = view.findViewById(R.id.tv_get_coupon);

        //判空
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("--");
        }

        df = new DecimalFormat("######0.00");
        //判空
        if (!TextUtils.isEmpty(item.getCouponAmount())) {
            // Only the integer part of the coupon is shown: "5.50" splits on the escaped dot into
            // "5" and "50", and 5 is displayed.
            if (item.getCouponAmount().contains(".")) {
                String[] strings = item.getCouponAmount().split("\\.");
                tvCoupon.setText(strings[0] + "");
            } else {
                tvCoupon.setText(item.getCouponAmount());
            }
        } else {
            tvCoupon.setText("--");
        }

        if (!TextUtils.isEmpty(item.getPriceCoupon())) {
            tvPriceAfterCoupon.setText(item.getPriceCoupon());
        } else {
            tvPriceAfterCoupon.setText("--");
        }

        if (!TextUtils.isEmpty(item.getThumb())) {
            // A thumb without "http", such as a protocol-relative "//host/a.jpg", gets an "http:"
            // prefix; with no thumb at all, no image is loaded.
            if (item.getThumb().contains("http")) {
                Glide.with(mContext).load(item.getThumb()).placeholder(R.mipmap.place_holder_product).into(ivLogo);
            } else {
                Glide.with(mContext).load("http:" + item.getThumb()).placeholder(R.mipmap.place_holder_product).into(ivLogo);
            }
        }

        //跳转商品详情
        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductInfoActivity.class);
                intent.putExtra("id", item.getTaobaoId());
                // isVideo is 0 only when the video URL is exactly empty; any other value, null
                // included, gives 1.
                if ("".equals(item.getVideoUrl())) {
                    intent.putExtra("isVideo", 0);
                } else {
                    intent.putExtra("isVideo", 1);
                }
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone gives up page reuse so that pages always reflect the current
        // mData.
        return POSITION_NONE;
    }
}

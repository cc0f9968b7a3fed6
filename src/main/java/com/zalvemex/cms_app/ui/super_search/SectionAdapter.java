/*
 * Binds search results grouped into sections. Header rows show the section's header text. Item
 * rows show the product image, a coupon label and the post-coupon price, all taken from the
 * section's DatalistBean. The base library class decides per row whether to call convertHead or
 * convert.
 */
package com.zalvemex.cms_app.ui.super_search;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.search.DatalistBean;
import com.zalvemex.cms_app.bean.search.MySection;
import com.zalvemex.cms_app.ui.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, MySection mySection) {
        baseViewHolder.setText(R.id.header,mySection.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MySection mySection) {
        DatalistBean datalistBean = mySection.t;
        // The pattern always gives exactly two decimals, so 9.5 shows as "9.50" and 12 as "12.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        if (datalistBean.getPic() != null){
            // A picture value already containing "http" is loaded as it is. Any other value gets
            // "http:" in front, so one starting with "//" becomes a full http address. A null
            // picture skips loading entirely.
            if (datalistBean.getPic().contains("http")){
                Glide.with(mContext).load(datalistBean.getPic())
                        .crossFade()
                        .placeholder(R.mipmap.place_holder_product)
                        .into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }else {
                Glide.with(mContext).load("http:"+datalistBean.getPic()).crossFade().placeholder(R.mipmap.place_holder_product)
                        .into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }
        }
        if (datalistBean.getQuanFee() != null){
            // Only the integer part is shown: "5.00" splits on the literal dot (escaped because
            // split takes a regular expression) into "5" and "00", giving "¥5券".
            if (datalistBean.getQuanFee().contains(".")){
                String [] strings = datalistBean.getQuanFee().split("\\.");
                baseViewHolder.setText(R.id.tv_coupon,"¥"+strings[0]+"券");
            }else {
                baseViewHolder.setText(R.id.tv_coupon,"¥"+datalistBean.getQuanFee()+"券");
            }
        }else {
            baseViewHolder.setText(R.id.tv_coupon,"--");
        }
        if (datalistBean.getJuanhou()!= null){
            // The price arrives as text and is parsed before formatting, so "19.9" is displayed as
            // "19.90"; a null price shows "--".
            double mJuanhouPrice = Double.parseDouble(datalistBean.getJuanhou());
            baseViewHolder.setText(R.id.tv_price_after_coupon,""+df.format(mJuanhouPrice));
        }else {
            baseViewHolder.setText(R.id.tv_price_after_coupon,"--");
        }
    }
}

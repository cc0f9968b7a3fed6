/*
 * Renders each article row of the author list: title, view count, category name, play-button
 * visibility and cover image. A fixed placeholder text replaces a missing title or category, and
 * every view is set on each call so recycled rows keep nothing from earlier items.
 */
package com.zalvemex.cms_app.ui.miao_shuo_author;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean;

import java.util.List;

public class MiaoShuoAuthorArticleAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    /**
     * Context handed to Glide for loading covers.
     */
    private Context mContext;

    public MiaoShuoAuthorArticleAdapter(@Nullable List<DataBean> data, Context context) {
        super(R.layout.item_miao_shuo_author_article, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataBean dataBean) {
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            baseViewHolder.setText(R.id.tv_article_title, dataBean.getTitle());
        } else {
            baseViewHolder.setText(R.id.tv_article_title, "喵喵说");
        }
        // Concatenation turns the view count into text before it is set.
        baseViewHolder.setText(R.id.tv_read_count, dataBean.getViews()+"");
        // The placeholder is used both when category info is null and when its name is empty.
        if(dataBean.getCategoryInfo()!=null){
            if (!TextUtils.isEmpty(dataBean.getCategoryInfo().getName())) {
                baseViewHolder.setText(R.id.tv_class, dataBean.getCategoryInfo().getName()+"");
            } else {
                baseViewHolder.setText(R.id.tv_class, "喵喵说");
            }
        }else{
            baseViewHolder.setText(R.id.tv_class,"喵喵说");
        }

        ImageView ivPlayBtn = baseViewHolder.getView(R.id.play_btn);
        // The play button shows only for articles with a video path; both branches set visibility
        // because recycled rows keep the old state.
        if (TextUtils.isEmpty(dataBean.getVideoPath())) {
            ivPlayBtn.setVisibility(View.GONE);
        } else {
            ivPlayBtn.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(dataBean.getCoverPath())){
            Glide.with(mContext).load(dataBean.getCoverPath()).error(R.mipmap.miao_back2).into((ImageView) baseViewHolder.getView(R.id.iv_article_logo));

        }else {
            // Clearing stops Glide from leaving a previous row's cover in a recycled view when
            // this article has none.
            Glide.clear((ImageView) baseViewHolder.getView(R.id.iv_article_logo));
        }

    }
}

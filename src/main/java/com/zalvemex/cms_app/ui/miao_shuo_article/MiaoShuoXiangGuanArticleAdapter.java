/*
 * Fills each related-article row from a DataBean: the title, read count, author name and round
 * avatar, play icon and cover image. A missing text field gets a fixed fallback, and a missing
 * image URL clears the ImageView. The clearing is needed because rows are recycled, so without it
 * a row would keep the previous item's picture. The context passed in is used for every Glide
 * load.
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
import com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.cms_app.utils.GlideCircleTransform;

import java.util.List;

public class MiaoShuoXiangGuanArticleAdapter extends BaseQuickAdapter<DataBean,BaseViewHolder> {

    private Context mContext;
    /**
     * Inflates rows from item_miao_shuo_gong_lue_article; the context is stored for Glide.
     */
    public MiaoShuoXiangGuanArticleAdapter(List<DataBean> data, Context context) {
        super(R.layout.item_miao_shuo_gong_lue_article, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataBean dataBean) {
        //标题
        if(!TextUtils.isEmpty(dataBean.getTitle())){
            baseViewHolder.setText(R.id.tv_article_title, dataBean.getTitle());
        }else{
            // An empty or null title falls back to a fixed placeholder text.
            baseViewHolder.setText(R.id.tv_article_title, "喵喵说");
        }
        //阅读数
        baseViewHolder.setText(R.id.tv_read_count, dataBean.getViews() + "");
        //作者和作者头像
        if(dataBean.getAuthorInfo() != null){
            if(!TextUtils.isEmpty(dataBean.getAuthorInfo().getAuthor())){
                baseViewHolder.setText(R.id.tv_author, dataBean.getAuthorInfo().getAuthor() + "");
            }else{
                baseViewHolder.setText(R.id.tv_author, "喵了个咪");
            }
            if(!TextUtils.isEmpty(dataBean.getAuthorInfo().getAvatar())){
                // The avatar is cropped round by GlideCircleTransform, and the error image shows
                // if the load fails.
                Glide.with(mContext)
                        .load(dataBean.getAuthorInfo().getAvatar())
                        .error(R.mipmap.miao_back2)
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) baseViewHolder.getView(R.id.iv_author_logo));
            }else{
                Glide.clear((ImageView) baseViewHolder.getView(R.id.iv_author_logo));
            }
        }else{
            baseViewHolder.setText(R.id.tv_author, "喵了个咪");
            // Clearing cancels any pending load into this recycled view and empties it.
            Glide.clear((ImageView) baseViewHolder.getView(R.id.iv_author_logo));
        }
        ImageView ivPlayBtn = baseViewHolder.getView(R.id.play_btn);
        // The play icon is shown only when the article has a video path.
        if(TextUtils.isEmpty(dataBean.getVideoPath())){
            ivPlayBtn.setVisibility(View.GONE);
        }else{
            ivPlayBtn.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(dataBean.getCoverPath())){
            Glide.with(mContext).load(dataBean.getCoverPath()).error(R.mipmap.miao_back2).into((ImageView) baseViewHolder.getView(R.id.iv_article_logo));
        }else{
            Glide.clear((ImageView) baseViewHolder.getView(R.id.iv_article_logo));
        }
    }
}

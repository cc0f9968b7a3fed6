/*
 * Fills one list row per article DataBean: the like icon, a category tag, title, summary, read and
 * like counts, author text and avatar, a play button, and a cover image. Any empty or null text
 * field gets fixed fallback text. Each image is either loaded through Glide or cleared, and the
 * play button is set visible or gone every time. This way a recycled row never keeps values from
 * the item it showed before.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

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

public class MiaoShuoArticleAdapter extends BaseQuickAdapter<DataBean,BaseViewHolder> {
    /**
     * Used only as the Glide context for loading images.
     */
    private Context mContext;

    public MiaoShuoArticleAdapter(List<DataBean> data, Context context) {
        super(R.layout.item_miao_shuo_article, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_like_ico);
        // Any nonzero value, not only 1, shows the liked icon.
        if (item.getIsLike() == 0) {//0没赞1赞
            imageView.setImageResource(R.mipmap.unlike_ico);
        } else {
            imageView.setImageResource(R.mipmap.like_ico);
        }
        // A null category and a blank category name both fall back to "#喵喵说"; for example, the
        // name "style" gives "#style".
        if (item.getCategoryInfo() != null) {
            if (!TextUtils.isEmpty(item.getCategoryInfo().getName())) {
                helper.setText(R.id.tv_class, "#" + item.getCategoryInfo().getName());
            } else {
                helper.setText(R.id.tv_class, "#喵喵说");
            }
        } else {
            helper.setText(R.id.tv_class, "#喵喵说");
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_article_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_article_title, "喵喵说");
        }
        if (!TextUtils.isEmpty(item.getSummary())) {
            helper.setText(R.id.tv_article_introduce, item.getSummary());
        } else {
            helper.setText(R.id.tv_article_introduce, "专注潮流前沿,自身时尚大咖");
        }
        // The empty-string concatenation turns the count into text; for example, 25 becomes "25".
        helper.setText(R.id.tv_read_count, "" + item.getViews());

        if (item.getAuthorInfo() != null) {
            if (!TextUtils.isEmpty(item.getAuthorInfo().getIntroduction())) {
                helper.setText(R.id.tv_author_introduce, "" + item.getAuthorInfo().getIntroduction());
            } else {
                helper.setText(R.id.tv_author_introduce, "喵喵说");
            }
            if (!TextUtils.isEmpty(item.getAuthorInfo().getAuthor())) {
                helper.setText(R.id.tv_author, "" + item.getAuthorInfo().getAuthor());
            } else {
                helper.setText(R.id.tv_author, "喵喵说");
            }
            // The avatar is cropped by GlideCircleTransform, and miao_back2 is shown if the load
            // fails.
            if (!TextUtils.isEmpty(item.getAuthorInfo().getAvatar())) {
                Glide.with(mContext)
                        .load(item.getAuthorInfo().getAvatar())
                        .transform(new GlideCircleTransform(mContext))
                        .error(R.mipmap.miao_back2)
                        .into(((ImageView) helper.getView(R.id.iv_author_logo)));
            } else {
                // Clearing cancels any pending load into this recycled view and empties it, so the
                // previous item's avatar does not remain.
                Glide.clear((ImageView) helper.getView(R.id.iv_author_logo));
            }
        } else {
            // A null author gets the same fallbacks as blank author fields, plus a cleared avatar.
            helper.setText(R.id.tv_author_introduce, "喵喵说");
            helper.setText(R.id.tv_author, "喵喵说");
            Glide.clear((ImageView) helper.getView(R.id.iv_author_logo));
        }
        helper.setText(R.id.tv_like_count, "" + item.getLikes());

        ImageView playButton = helper.getView(R.id.play_btn);
        // Visibility is set in both branches because recycled rows would otherwise keep the last
        // item's state.
        if(TextUtils.isEmpty(item.getVideoPath())){
            playButton.setVisibility(View.GONE);
        }else{
            playButton.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getCoverPath())) {
            // Unlike the avatar, the cover is loaded without a transform but with the same error
            // image.
            Glide.with(mContext)
                    .load(item.getCoverPath())
                    .error(R.mipmap.miao_back2)
                    .into(((ImageView) helper.getView(R.id.iv_article_logo)));
        } else {
            Glide.clear((ImageView) helper.getView(R.id.iv_article_logo));
        }
    }
}

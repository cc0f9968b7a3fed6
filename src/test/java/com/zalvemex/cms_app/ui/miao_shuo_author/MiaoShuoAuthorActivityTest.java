/*
 * Tests the author screen, reached the way a user gets there: through the see-more link on an
 * article. It checks the author's name, introduction and counts, the article list and the extras
 * each row passes. It also checks that the adapter clears a reused cover image, and that the
 * waiting dialog closes when the author request fails. Rows are clicked with the shared clickRow
 * helper.
 */
package com.zalvemex.cms_app.ui.miao_shuo_author;

import static com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivityTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

public class MiaoShuoAuthorActivityTest extends AppTestBase {

    @Test
    public void authorOfArticleShowsHimAndHisArticles() {
        // The link is tapped only after the author name has loaded, so the started intent carries
        // the real authorId of article 1, which is "1".
        MiaoShuoArticleActivity art = Robolectric.buildActivity(MiaoShuoArticleActivity.class,
                new Intent().putExtra("articleId", "1").putExtra("categoryId", "1")).setup().get();
        TextView name = (TextView) art.findViewById(R.id.tv_author);
        waitFor(() -> name.getText().length() > 0);
        art.findViewById(R.id.tv_see_more).performClick();
        Intent i = nextStarted();
        assertEquals("1", i.getStringExtra("authorId"));

        MiaoShuoAuthorActivity a = Robolectric.buildActivity(MiaoShuoAuthorActivity.class, i).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        // With four items in the adapter, the author fields are also filled, so all four text
        // views are read after this wait.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("穿搭小喵", ((TextView) a.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("每天一套平价穿搭", ((TextView) a.findViewById(R.id.tv_author_introduce)).getText().toString());
        assertEquals("374", ((TextView) a.findViewById(R.id.tv_like_count)).getText().toString());
        assertEquals("7901", ((TextView) a.findViewById(R.id.tv_read_count)).getText().toString());
        // Row 1 opens article 8 in category 3, so a row passes both its article id and its
        // category id on.
        Intent open = clickRow(rv, 1);
        assertEquals(MiaoShuoArticleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getStringExtra("articleId"));
        assertEquals("3", open.getStringExtra("categoryId"));

        // 无封面的文章复用有封面的行：不留上一篇的封面
        BaseViewHolder row = (BaseViewHolder) rv.findViewHolderForAdapterPosition(1);
        // The cover is first allowed to load. Then convert is called directly on the same holder
        // with an empty DataBean, and the cover must end up null, so convert has to clear the
        // image when the bean has none.
        ImageView cover = row.itemView.findViewById(R.id.iv_article_logo);
        waitFor(() -> cover.getDrawable() != null);
        ((MiaoShuoAuthorArticleAdapter) rv.getAdapter()).convert(row, new DataBean());
        assertNull(cover.getDrawable());
    }

    @Test
    public void failedAuthorRequestEndsTheWait() throws Exception {
        Backend.stop();
        try {
            // The activity is started while Backend is down. The test passes only if the dialog is
            // hidden again after the request fails.
            Robolectric.buildActivity(MiaoShuoAuthorActivity.class, new Intent().putExtra("authorId", "1")).setup();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // 作者信息请求失败：等待框停止
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }
}

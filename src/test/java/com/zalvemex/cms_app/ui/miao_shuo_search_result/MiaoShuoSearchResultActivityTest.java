/*
 * Tests the search result screen for the query in the search extra. It checks the product list,
 * the shorter inline article list with its counts, and the more link that opens the full article
 * result screen. It then searches again from the box, covers the fallback to recommendations when
 * the articles or the products come back empty, and checks the toast for a blank query. A second
 * test checks that failed requests close the waiting dialog and are not retried in a loop. The
 * private settle waits on wall-clock time.
 */
package com.zalvemex.cms_app.ui.miao_shuo_search_result;

import static com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivityTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

public class MiaoShuoSearchResultActivityTest extends AppTestBase {

    @Test
    public void searchShowsProductsAndArticlesAndMoreArticles() {
        MiaoShuoSearchResultActivity a = Robolectric.buildActivity(MiaoShuoSearchResultActivity.class,
                new Intent().putExtra("search", "不")).setup().get();
        TextView articles = (TextView) a.findViewById(R.id.tv_article_count), products = (TextView) a.findViewById(R.id.tv_product_count);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list), rvArticles = (RecyclerView) a.findViewById(R.id.rv_article_list);
        // For this query the header counts 3 articles, but the inline list holds only 2 and the
        // more row is visible, so the inline list is cut short of the total.
        waitFor(() -> "相关攻略(3)".equals(articles.getText().toString()) && "相关商品(2)".equals(products.getText().toString()));
        assertEquals(2, rvArticles.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_more).getVisibility());
        // Position 1 of the product list opens product 560001000040. Position 0 of the article
        // list opens article 6, so that list has no header row.
        Intent pro = clickRow(rv, 1);
        assertEquals(ProductInfoActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals("560001000040", pro.getStringExtra("id"));
        Intent art = clickRow(rvArticles, 0);
        assertEquals(MiaoShuoArticleActivity.class.getName(), art.getComponent().getClassName());
        assertEquals("6", art.getStringExtra("articleId"));

        // The more row passes the same search word on. The full result screen then lists all 3
        // articles, and position 2 opens article 3.
        a.findViewById(R.id.ll_more).performClick();
        Intent more = nextStarted();
        assertEquals("不", more.getStringExtra("search"));
        MiaoShuoSearchArticleResultActivity m = Robolectric.buildActivity(MiaoShuoSearchArticleResultActivity.class, more).setup().get();
        RecyclerView list = (RecyclerView) m.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3", clickRow(list, 2).getStringExtra("articleId"));

        EditText box = (EditText) a.findViewById(R.id.et_search);
        // The box is given focus, as if the user had typed in it, before the search icon is
        // tapped.
        shadowOf(a).setCurrentFocus(box);
        box.setText("坚果");
        a.findViewById(R.id.iv_search).performClick();
        // A new search replaces both lists: one article, so the more row is hidden, and two
        // products across three adapter items.
        waitFor(() -> "相关攻略(1)".equals(articles.getText().toString()) && rv.getAdapter().getItemCount() == 3);
        assertEquals("相关商品(2)", products.getText().toString());
        assertEquals("560001000021", clickRow(rv, 1).getStringExtra("id"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_more).getVisibility());

        // 文章落空改推荐时，商品翻页仍用搜索词（列表滑到底时适配器请求下一页）
        box.setText("加厚");
        // Here the articles fall back to the recommended label with two items, while the products
        // still match. After onLoadMoreRequested and half a second of waiting, the header still
        // reads 2 and the adapter still holds 3 items.
        a.findViewById(R.id.iv_search).performClick();
        waitFor(() -> "精品推荐".equals(articles.getText().toString()) && rvArticles.getAdapter().getItemCount() == 2
                && rv.getAdapter().getItemCount() == 3);
        a.onLoadMoreRequested();
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("相关商品(2)", products.getText().toString());
        assertEquals(3, rv.getAdapter().getItemCount());
        // 商品落空改推荐时，文章和"更多"仍用搜索词
        box.setText("怎么");
        // Here the products fall back to the recommended label and 21 items, while the articles
        // still count 3. The more row must still carry the typed word, not an empty or
        // recommendation query.
        a.findViewById(R.id.iv_search).performClick();
        waitFor(() -> "相关攻略(3)".equals(articles.getText().toString()) && rv.getAdapter().getItemCount() == 21);
        assertEquals("推荐商品", products.getText().toString());
        a.findViewById(R.id.ll_more).performClick();
        assertEquals("怎么", nextStarted().getStringExtra("search"));
        // A single space counts as empty, so the input is trimmed before the check. The toast
        // appears at once, with no request made.
        box.setText(" ");
        a.findViewById(R.id.iv_search).performClick();
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedRequestsEndTheWaitAndAreNotRepeated() throws Exception {
        RecyclerView rvArticles;
        Backend.stop();
        try {
            // The full article result screen is opened first while Backend is down. Its dialog is
            // captured at once because later dialogs replace the latest one.
            Robolectric.buildActivity(MiaoShuoSearchArticleResultActivity.class, new Intent().putExtra("search", "不")).setup();
            Dialog more = ShadowDialog.getLatestDialog();
            waitFor(() -> !more.isShowing()); // 更多攻略请求失败：等待框停止
            MiaoShuoSearchResultActivity a = Robolectric.buildActivity(MiaoShuoSearchResultActivity.class,
                    new Intent().putExtra("search", "不")).setup().get();
            TextView articles = (TextView) a.findViewById(R.id.tv_article_count);
            rvArticles = (RecyclerView) a.findViewById(R.id.rv_article_list);
            // After the failed search, the article header falls back to the recommended label and
            // the dialog closes. settle(500) then gives any retry time to fire while Backend is
            // still stopped.
            waitFor(() -> "精品推荐".equals(articles.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
            settle(500);
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
        // Backend is running again and one more second passes. A screen that kept re-requesting
        // recommendations would now succeed and fill the list, so an empty adapter shows the
        // request was not repeated.
        settle(1000);
        assertEquals(0, rvArticles.getAdapter().getItemCount()); // 推荐也失败后不再反复请求
    }

    /**
     * Blocks through waitFor until millis of wall-clock time have passed. It is used only for
     * waits where no view state changes to wait on.
     */
    private static void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }
}

/*
 * Tests MiaoMiaoShuoActivity, which shows a category strip (rvTab) above an article list (rvList)
 * whose position 0 is a header. The tests cover switching category and opening an article, the
 * back button, the error answer when no categories exist, failed and late replies, paging up to
 * the last page, and a stale reply from a tab already left. Several tests change Backend's data in
 * place through its static field d and the lists in its mms object. Others hold replies back by
 * running clicks inside synchronized (Backend.class), so that two requests are in flight together.
 * The row helpers article and title come from MiaoShuoFragmentTest.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import static com.zalvemex.cms_app.ui.miao_miao_shuo.MiaoShuoFragmentTest.article;
import static com.zalvemex.cms_app.ui.miao_miao_shuo.MiaoShuoFragmentTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import standin.Backend;

public class MiaoMiaoShuoActivityTest extends AppTestBase {

    /**
     * Passing null as o reads a static field, which is how Backend's d is reached.
     */
    private static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void switchCategoryOpensArticleBackFinishesAndErrorAnswerToasts() throws Exception {
        MiaoMiaoShuoActivity a = Robolectric.buildActivity(MiaoMiaoShuoActivity.class, new Intent()).setup().get();
        // Four list positions are the header plus three articles.
        waitFor(() -> a.rvTab.getChildCount() == 4 && a.rvList.getAdapter().getItemCount() == 4);
        a.rvTab.getChildAt(1).performClick();
        waitFor(() -> a.rvList.getAdapter().getItemCount() == 4);
        article(a.rvList, 0).performClick();
        Intent art = nextStarted();
        assertEquals(MiaoShuoArticleActivity.class.getName(), art.getComponent().getClassName());
        // The second tab opens an article with articleId 3 in categoryId 1.
        assertEquals("3", art.getStringExtra("articleId"));
        assertEquals("1", art.getStringExtra("categoryId"));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());

        // 没有分类（和文章）时后台回错误体 {"error":{"message","status_code"}}
        Object data = field(null, Backend.class, "d"), mms = field(data, data.getClass(), "mms");
        // Both lists are emptied in place, so the next activity's requests find no categories and
        // no articles.
        for (String list : new String[]{"categories", "articles"}) ((List<?>) field(mms, mms.getClass(), list)).clear();
        MiaoMiaoShuoActivity empty = Robolectric.buildActivity(MiaoMiaoShuoActivity.class, new Intent()).setup().get();
        // The toast shows the error body's message followed by its status code.
        waitFor(() -> "暂无分类404".equals(ShadowToast.getTextOfLatestToast()));
        // The error answer creates no tabs.
        assertEquals(0, empty.rvTab.getAdapter().getItemCount());
    }

    @Test
    public void aFailedListEndsTheWaitAndALateReplyLeavesAGoneScreenAlone() throws Exception {
        Backend.stop();
        try {
            MiaoMiaoShuoActivity a = Robolectric.buildActivity(MiaoMiaoShuoActivity.class, new Intent()).setup().get();
            // Even when the first load fails, the progress dialog must close.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            a.swipeLayout.setRefreshing(true);
            a.onRefresh();
            // A refresh made while Backend is down must also turn the spinner off.
            waitFor(() -> !a.swipeLayout.isRefreshing());
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
        // Backend is running again here, so this refresh gets a real reply.
        ActivityController<MiaoMiaoShuoActivity> c = Robolectric.buildActivity(MiaoMiaoShuoActivity.class, new Intent()).setup();
        c.get().onRefresh();
        c.pause().stop().destroy();
        // The real 500 ms sleep lets the reply come back off the main thread, and the idle then
        // runs whatever it posted to the destroyed activity.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle(); // 回复在页面销毁后到达：不崩溃
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theListEndAsksOneNextPageAndNoMoreAfterTheEnd() throws Exception {
        Object data = field(null, Backend.class, "d"), mms = field(data, data.getClass(), "mms");
        List<Object> articles = (List<Object>) field(mms, mms.getClass(), "articles");
        // The added entries are copies of the first article, so the second page is filled with
        // repeats.
        for (int i = 0; i < 20; i++) articles.add(articles.get(0)); // 今日推荐 23 篇：第 1 页 20 篇，第 2 页 3 篇
        try {
            MiaoMiaoShuoActivity a = Robolectric.buildActivity(MiaoMiaoShuoActivity.class, new Intent()).setup().get();
            // The first page is the header plus 20 articles.
            waitFor(() -> a.rvList.getAdapter().getItemCount() == 1 + 20);
            Field page = MiaoMiaoShuoActivity.class.getDeclaredField("page");
            page.setAccessible(true);
            synchronized (Backend.class) { // 两条路都触发完之前不让第 2 页的回复到达
                dragToEnd(a.rvList, -30000);
                // The second drag comes while page 2 is still held back, so the page counter must
                // stay at 2 rather than move to 3.
                dragToEnd(a.rvList, -30000); // 第 2 页还没到时再拖到底
                assertEquals(2, page.getInt(a));
            }
            // The header plus 23 articles means page 2 has arrived.
            waitFor(() -> a.rvList.getAdapter().getItemCount() == 1 + 23);
            dragToEnd(a.rvList, -30000); // 已到末页：不再要下一页
            // After the short last page, a further drag must not raise the page counter.
            assertEquals(2, page.getInt(a));
        } finally {
            Backend.stop(); // 重启时重读 data.json
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void aLateReplyForTheOldTabIsDroppedAndARecycledRowLosesOldPictures() throws Exception {
        MiaoMiaoShuoActivity a = Robolectric.buildActivity(MiaoMiaoShuoActivity.class, new Intent()).setup().get();
        waitFor(() -> a.rvTab.getChildCount() == 4 && a.rvList.getAdapter().getItemCount() == 4);
        synchronized (Backend.class) { // 穿搭的文章回复压到换成美食之后
            a.rvTab.getChildAt(1).performClick();
            a.rvTab.getChildAt(2).performClick();
        }
        // The test first waits for at least three positions, then a fixed 500 ms, so that a late
        // reply for the clothing tab would have time to add rows; exactly three means only the
        // food list was kept.
        waitFor(() -> a.rvList.getAdapter().getItemCount() >= 3);
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(3, a.rvList.getAdapter().getItemCount());
        // The first article must belong to the food category.
        assertEquals("十分钟搞定的速食晚餐", title(article(a.rvList, 0)));

        // 复用的行绑定一篇没有作者和封面的文章：不留上一篇的图
        BaseViewHolder row = (BaseViewHolder) a.rvList.findViewHolderForAdapterPosition(1);
        ImageView avatar = row.getView(R.id.iv_author_logo), cover = row.getView(R.id.iv_article_logo);
        // Both images are loaded first, so the null checks below show that convert cleared them
        // and not that they had never loaded.
        waitFor(() -> avatar.getDrawable() != null && cover.getDrawable() != null);
        ((MiaoShuoArticleAdapter) a.rvList.getAdapter()).convert(row, new DataBean());
        assertNull(avatar.getDrawable());
        assertNull(cover.getDrawable());
    }
}

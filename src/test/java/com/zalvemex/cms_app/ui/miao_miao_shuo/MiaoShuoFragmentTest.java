/*
 * Tests MiaoShuoFragment, the same article screen shown as a page of MainActivity, and holds the
 * row, carousel and paging helpers that MiaoMiaoShuoActivityTest also uses. The first test
 * switches category and checks that the header cards and articles reload, then opens an article, a
 * card's coupon and a search. It also checks that opening the activity version does not take over
 * this fragment's tabs. The second test pages through 23 articles, including a failed page and a
 * refresh whose reply comes late. The third leaves before the first reply arrives. Replies are
 * held back by holding the Backend class lock, and Backend is restarted in finally blocks, which
 * reloads its data.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.MainActivity;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.miao_shuo_search_result.MiaoShuoSearchResultActivity;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

public class MiaoShuoFragmentTest extends AppTestBase {

    /** 列表中第 i 篇文章（位置 0 为头部） */
    static View article(RecyclerView rv, int i) {
        // The position is i + 1 because of the header row, so article 0 is at adapter position 1.
        waitFor(() -> rv.findViewHolderForAdapterPosition(i + 1) != null);
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static String title(View item) {
        return ((TextView) item.findViewById(R.id.tv_article_title)).getText().toString();
    }

    /** 头部卡片轮播的适配器，头部尚未排版或未设置时为 null */
    static PagerAdapter cards(View root) {
        ViewPager vp = root.findViewById(R.id.viewPager);
        return vp == null ? null : vp.getAdapter();
    }

    /** 轮播中标题为 title 的卡片 */
    static View card(ViewPager vp, String title) {
        // Only the cards the ViewPager has already created are searched; if none has the title,
        // the helper throws.
        for (int i = 0; i < vp.getChildCount(); i++)
            if (title.equals(((TextView) vp.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) return vp.getChildAt(i);
        throw new AssertionError("no card " + title);
    }

    @Test
    public void switchCategoryReloadsCardsAndArticlesAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_miao).performClick();
        // After the rb_miao click, index 1 of the fragment list is taken to be this fragment.
        MiaoShuoFragment f = (MiaoShuoFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The wait is for four tabs and a carousel of four cards; the carousel may still be null
        // while the header is not yet set up.
        waitFor(() -> f.rvTab.getChildCount() == 4 && cards(f.getView()) != null && cards(f.getView()).getCount() == 4);
        ViewPager vp = f.getView().findViewById(R.id.viewPager);
        assertEquals("保温杯实测：哪款能保温12小时", title(article(f.rvList, 0)));
        // Four positions are the header plus three articles.
        assertEquals(4, f.rvList.getAdapter().getItemCount());

        f.rvTab.getChildAt(2).performClick();
        // Food has three cards, and its list is the header plus two articles.
        waitFor(() -> vp.getAdapter().getCount() == 3 && f.rvList.getAdapter().getItemCount() == 3);
        assertEquals("十分钟搞定的速食晚餐", title(article(f.rvList, 0)));
        // The indicator has one child per card, three in all.
        assertEquals(3, ((ViewGroup) f.getView().findViewById(R.id.indicator)).getChildCount());

        article(f.rvList, 0).performClick();
        Intent art = nextStarted();
        assertEquals(MiaoShuoArticleActivity.class.getName(), art.getComponent().getClassName());
        assertEquals("5", art.getStringExtra("articleId"));
        assertEquals("2", art.getStringExtra("categoryId"));

        // The wait is for all three card views, so card can find the one by its title.
        waitFor(() -> vp.getChildCount() == 3);
        card(vp, "麻辣小龙虾尾").findViewById(R.id.tv_get_coupon).performClick();
        Intent product = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("560001000019", product.getStringExtra("id"));
        // The default of -1 makes a missing isVideo extra fail, instead of passing as 0.
        assertEquals(0, product.getIntExtra("isVideo", -1));

        shadowOf(main).setCurrentFocus(f.etSearch);
        f.getView().findViewById(R.id.iv_search).performClick();
        // An empty search field is refused with a toast and starts nothing.
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        f.etSearch.setText(" 坚果 ");
        f.getView().findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted();
        assertEquals(MiaoShuoSearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The search text is trimmed before it is sent: " 坚果 " becomes "坚果".
        assertEquals("坚果", search.getStringExtra("search"));

        // 宿主再打开界面孪生体后，标签仍切换本页的分类
        MiaoMiaoShuoActivity twin = Robolectric.buildActivity(MiaoMiaoShuoActivity.class).setup().get();
        waitFor(() -> twin.rvTab.getChildCount() == 4);
        f.rvTab.getChildAt(1).performClick();
        waitFor(() -> f.rvList.getAdapter().getItemCount() == 4);
        // The list now shows the category behind tab 1 of this fragment.
        assertEquals("男生衬衫怎么选不出错", title(article(f.rvList, 0)));
    }

    @Test
    public void articleListAsksEachNextPageOnceEndsAFailedLoadAndDropsAStaleReply() throws Exception {
        try {
            // The extra articles are added before the first load, so page 1 is full at 20.
            moreTodayArticles();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.rb_miao).performClick();
            MiaoShuoFragment f = (MiaoShuoFragment) main.getSupportFragmentManager().getFragments().get(1);
            RecyclerView rv = f.rvList;
            waitFor(() -> f.rvTab.getChildCount() == 4 && rv.getAdapter().getItemCount() == 1 + 20);
            Backend.stop();
            try {
                f.onLoadMoreRequested(); // 第 2 页失败：页码退回，可再试
                shadowOf(Looper.getMainLooper()).idle(); // 已要第 2 页
                // The wait lasts until the page counter drops back to 1 after the failure.
                waitFor(() -> page(f) == 1);
            } finally {
                Backend.start(Integer.getInteger("http.proxyPort"));
                // Restarting Backend reloads its data, which drops the added articles, so they are
                // added again.
                moreTodayArticles();
            }
            // 拖到底再松手：适配器的加载更多与滚动监听都会要下一页，只该要第 2 页一次
            synchronized (Backend.class) {
                dragToEnd(rv, -20000);
                // Both load-more paths have fired while the reply is held, and only page 2 was
                // asked for.
                assertEquals(2, page(f));
            }
            waitFor(() -> rv.getAdapter().getItemCount() == 1 + 23);

            // 刷新未返回时换到美食：刷新的旧回复不加入美食的列表
            synchronized (Backend.class) {
                f.onRefresh();
                // The refresh and the switch to food both run while the lock is held, so the
                // refresh reply arrives after food is selected.
                f.rvTab.getChildAt(2).performClick();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            waitFor(() -> !dialog.isShowing());
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);
            // Only food's two articles remain, behind the header.
            assertEquals(1 + 2, rv.getAdapter().getItemCount());
            assertEquals("十分钟搞定的速食晚餐", title(article(rv, 0)));

            // 断网时换分类、下拉刷新：进度框与刷新圈停下
            Backend.stop();
            f.rvTab.getChildAt(0).performClick();
            // The progress dialog is captured as soon as the failing switch shows it, before any
            // later dialog can replace it.
            Dialog failing = ShadowDialog.getLatestDialog();
            f.swipeLayout.setRefreshing(true);
            f.onRefresh();
            // Both the dialog and the spinner must stop once the requests fail.
            waitFor(() -> !failing.isShowing() && !f.swipeLayout.isRefreshing());
        } finally {
            Backend.stop(); // 重启时重读 data.json
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void leavingBeforeTheArticlesArriveIsQuiet() {
        synchronized (Backend.class) { // 文章列表的答复在离开后才到
            // The whole lifecycle, up to destroy, runs while the lock is held, so the article
            // reply can only arrive afterwards.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        long until = System.currentTimeMillis() + 2000;
        // The test passes if the two seconds in which the late reply is handled go by without an
        // exception.
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /**
     * Reflection errors are rethrown as AssertionError, so this can be called inside waitFor
     * lambdas without a throws clause.
     */
    static int page(MiaoShuoFragment f) {
        try {
            Field page = MiaoShuoFragment.class.getDeclaredField("page");
            page.setAccessible(true);
            return page.getInt(f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** stand-in 的今日推荐再添 20 篇（共 23 篇：第 1 页 20 篇，第 2 页 3 篇） */
    @SuppressWarnings("unchecked")
    static void moreTodayArticles() throws Exception {
        // The article list is reached through Backend's static d, then its mms, then articles.
        Field d = Backend.class.getDeclaredField("d");
        d.setAccessible(true);
        Object data = d.get(null);
        Field mms = data.getClass().getDeclaredField("mms");
        mms.setAccessible(true);
        Object m = mms.get(data);
        Field arts = m.getClass().getDeclaredField("articles");
        arts.setAccessible(true);
        List<Object> list = (List<Object>) arts.get(m);
        for (int i = 101; i <= 120; i++)
            list.add(new Gson().fromJson("{id:" + i + ",cat:3,author:3,title:'好物" + i + "',summary:'',rec:1}", list.get(0).getClass()));
    }
}

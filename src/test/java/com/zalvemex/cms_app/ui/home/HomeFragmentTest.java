/*
 * Tests MainActivity's home tab. HomeFragment holds a ViewPager whose child fragments are an
 * ItemHeaderHomeFragment for the first page and ItemHomeFragment pages for categories, found
 * through the child FragmentManager by their "cid" argument. The field main holds the current
 * controller: start sets it, the @After method destroys it, and tests that destroy it early set it
 * to null. Several tests change Backend's data by reflection, or stop Backend to force failures,
 * and restart it in finally on the http.proxyPort port. Holding the Backend.class monitor keeps
 * replies back until both scroll triggers have run.
 */
package com.zalvemex.cms_app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.ui.MainActivity;
import com.zalvemex.cms_app.ui.bkb.BkbAndSbkbActivity;
import com.zalvemex.cms_app.ui.good_coupon.GoodCouponActivity;
import com.zalvemex.cms_app.ui.ju_hua_suan.JuHuaSuanActivity;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.notice_web.NoticeWebActivity;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.search_result.SearchResultActivity;
import com.zalvemex.cms_app.ui.video_product.VideoProductActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

public class HomeFragmentTest extends AppTestBase {
    private ActivityController<MainActivity> main;

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        while (nextStarted() != null) ; // 启动时的权限请求
        return main.get();
    }

    /** 结束首页的公告定时器 */
    @After
    public void destroy() {
        // main is null when a test has already destroyed the activity, so no second destroy
        // happens.
        if (main != null) main.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 首页 ViewPager 中 cid 对应的页 */
    private View page(int cid) {
        // Searches only the children of HomeFragment; cid 0 is the header page, so page(0) is the
        // view holding icons, banner and notices. Returns null until that child exists.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c.getArguments().getInt("cid") == cid) return c.getView();
        return null;
    }

    private static void assertStarted(Class<?> activity, String... extras) {
        Intent intent = nextStarted();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // Extras are name/value pairs, and each value is compared through String.valueOf, so an
        // int extra such as isVideo 0 matches "0" and a missing extra reads "null".
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
    }

    private static void click(RecyclerView rv, int position) {
        // Scrolling and idling first binds a view holder at that position; without it,
        // findViewHolderForAdapterPosition can return null for an off-screen row.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void categoryTagListsItsProductsPagesToTheEndSortsAndOpensOne() {
        MainActivity a = start();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_home)).getChildAt(0);
        // Waits for six category tabs, which arrive from Backend after setup.
        waitFor(() -> tabs.getChildCount() == 6);
        assertEquals("美食", ((TextView) tabs.getChildAt(3)).getText().toString());
        // Opens the category popup. Tapping its third entry must select pager page 2 and hide the
        // drawer again.
        a.findViewById(R.id.iv_arrowdown_tag).performClick();
        idle();
        ((RecyclerView) a.findViewById(R.id.rv_poup_window)).getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_home)).getCurrentItem());
        assertEquals(View.GONE, a.findViewById(R.id.drawer).getVisibility());

        View page = page(2);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Page 1 gives 8 rows. Scrolling to row 7 loads the next page, making 9 rows, and row 8 is
        // the end-of-list footer whose first child holds the "no more" text.
        waitFor(() -> adapter.getItemCount() == 8);
        assertEquals("560001000016", ((DataBean) adapter.getItem(0)).getTaobaoId());
        rv.scrollToPosition(7);
        waitFor(() -> adapter.getItemCount() == 9);
        rv.scrollToPosition(8);
        idle();
        assertEquals("没有更多了", ((TextView) ((ViewGroup) rv.findViewHolderForAdapterPosition(8).itemView).getChildAt(0)).getText().toString());

        // The price sort reloads the list, and the same 9 rows come back in a new order: row 0
        // opens id 560001000010 and row 7 opens a video item.
        page.findViewById(R.id.rb_price).performClick();
        waitFor(() -> adapter.getItemCount() == 9);
        click(rv, 0);
        assertStarted(ProductInfoActivity.class, "id", "560001000010", "isVideo", "0");
        click(rv, 7);
        assertStarted(ProductInfoActivity.class, "id", "560001000013", "isVideo", "1");
    }

    @Test
    public void categoryListAsksOneNextPageDropsAStaleReplyAndEndsAFailedLoad() throws Exception {
        start();
        // Waits for the cid-2 fragment and its view, which exist only after the categories arrive.
        waitFor(() -> item(2) != null && item(2).getView() != null);
        ItemHomeFragment f = item(2);
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor(() -> adapter.getItemCount() == 8);
        // 滑到底：绑定最后一条与滚动停下都要下一页，只要第 2 页一次
        rv.smoothScrollBy(0, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field page = ItemHomeFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        // Both triggers fired during the smooth scroll, yet the page advanced only once.
        assertEquals(2, page.getInt(f));
        waitFor(() -> adapter.getItemCount() == 9);

        // 刷新的回复已排队时换排序：旧回复不加入按价格排的新列表
        f.onRefresh();
        Thread.sleep(500); // 回复已到、主线程还未处理
        f.getView().findViewById(R.id.rb_price).performClick();
        settle();
        // After settling, the list still holds 9 rows with the price-sorted first item, so the
        // queued refresh reply neither replaced nor extended the re-sorted list.
        assertEquals(9, adapter.getItemCount());
        assertEquals("560001000010", ((DataBean) adapter.getItem(0)).getTaobaoId());

        // 请求失败：刷新圈停止
        SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipeLayout);
        Backend.stop();
        try {
            swipe.setRefreshing(true);
            f.onRefresh();
            // With Backend down, the refresh fails and must stop the spinner started by hand,
            // otherwise the wait times out.
            waitFor(() -> !swipe.isRefreshing());
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }

        // 回复到达前已退出：不崩溃
        f.onRefresh();
        // Destroys the activity while a refresh is pending; setting main to null stops the @After
        // method from destroying it again.
        main.destroy();
        main = null;
        settle();
    }

    /**
     * Like page, but returns the ItemHomeFragment itself so its page field and methods can be
     * reached.
     */
    private ItemHomeFragment item(int cid) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof ItemHomeFragment && c.getArguments().getInt("cid") == cid) return (ItemHomeFragment) c;
        return null;
    }

    /** 让已发出的请求返回并处理完 */
    private static void settle() {
        // Idles through waitFor for one second of wall-clock time, so replies sent from network
        // threads reach the main looper and are handled.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void headerPicturesAndNoticesFollowTheirLinks() {
        MainActivity a = start();
        View h = page(0);
        TextView lastIcon = h.findViewById(R.id.tv_ico8);
        ViewPager banner = (ViewPager) ((ViewGroup) h.findViewById(R.id.banner)).getChildAt(0);
        RecyclerView hot = h.findViewById(R.id.rv_hot_sell), video = h.findViewById(R.id.rv_video_product);
        // Waits until the icon labels, the banner pages and both product lists have all been bound
        // from their replies.
        waitFor(() -> lastIcon.getText().length() > 0 && banner.getChildCount() > 0 && hot.getAdapter().getItemCount() > 0
                && video.getAdapter().getItemCount() > 0);
        banner.getChildAt(0).performClick();
        assertStarted(ProductInfoActivity.class, "id", "560001000008", "isVideo", "0");
        // 8 个图标时第二行 iv_ico5..8 对应第 5..8 个
        Object[][] routes = {{R.id.iv_ico0, BkbAndSbkbActivity.class}, {R.id.iv_ico1, GoodCouponActivity.class},
                {R.id.iv_ico2, VideoProductActivity.class}, {R.id.iv_ico3, JuHuaSuanActivity.class, "jumptype", "jhs"},
                {R.id.iv_ico5, JuHuaSuanActivity.class, "jumptype", "tqg"}, {R.id.iv_ico6, JuHuaSuanActivity.class, "jumptype", "rqb"},
                {R.id.iv_ico7, GoodCouponActivity.class, "jumptype", "tm"}, {R.id.iv_ad0, SearchResultActivity.class, "search", "坚果"},
                {R.id.iv_ad1, ProductInfoActivity.class, "id", "560001000003"},
                {R.id.iv_ad2, MiaoShuoArticleActivity.class, "articleId", "1", "categoryId", "1"},
                {R.id.iv_ad3, GoodCouponActivity.class, "jumptype", "yfx"}};
        // Each route row holds a view id, the expected activity, then name/value pairs; a row of
        // length 4 gives an extras array of 2.
        for (Object[] r : routes) {
            h.findViewById((Integer) r[0]).performClick();
            String[] extras = new String[r.length - 2];
            for (int i = 2; i < r.length; i++) extras[i - 2] = (String) r[i];
            assertStarted((Class<?>) r[1], extras);
        }
        // The first hot item opens a plain product and the first video item opens one with isVideo
        // 1.
        click(hot, 0);
        assertStarted(ProductInfoActivity.class, "id", "560001000005", "isVideo", "0");
        click(video, 0);
        assertStarted(ProductInfoActivity.class, "id", "560001000003", "isVideo", "1");

        ViewFlipper notices = h.findViewById(R.id.homepage_notice_vf);
        // Waits until the flipper is showing the article notice, which opens
        // MiaoShuoArticleActivity.
        waitFor(() -> notices.getChildCount() > 0 && "喵喵说：夏日穿搭指南".equals(((TextView) notices.getCurrentView()).getText().toString()));
        notices.getCurrentView().performClick();
        assertStarted(MiaoShuoArticleActivity.class, "articleId", "1", "categoryId", "1");
        // Waits for the flipper to move on to the next notice, whose tap starts NoticeWebActivity
        // with id 3; that intent is then used to build the web activity and check its title and
        // loaded address.
        waitFor(() -> "每日10点、20点限时抢购开场".equals(((TextView) notices.getCurrentView()).getText().toString()));
        notices.getCurrentView().performClick();
        Intent notice = nextStarted();
        assertEquals("3", notice.getStringExtra("id"));
        NoticeWebActivity web = Robolectric.buildActivity(NoticeWebActivity.class, notice).setup().get();
        assertEquals("每日10点、20点限时抢购开场", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://newapi.cms.example/api/tkcms/notice?userid=YOUR_USER_ID&id=3",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());

        h.findViewById(R.id.iv_ico8).performClick(); // 喵喵说：切到第二个底部标签
        assertTrue(((RadioButton) a.findViewById(R.id.rb_miao)).isChecked());
    }

    @Test
    public void searchBoxSearchesTextOrTaoCodeTitleAndRefusesEmpty() {
        // Accepted: letters and digits between a pair of ￥, ¥ or 》 marks, anywhere in the text.
        // Rejected: plain words, and marks around non-ASCII text.
        assertTrue(HomeFragment.isTaoKouLing("复制这条￥TK560001000002￥打开手机淘宝"));
        assertTrue(HomeFragment.isTaoKouLing("¥AbC123¥"));
        assertTrue(HomeFragment.isTaoKouLing("》Xy9》"));
        assertFalse(HomeFragment.isTaoKouLing("连衣裙"));
        assertFalse(HomeFragment.isTaoKouLing("￥连衣裙￥"));

        MainActivity a = start();
        EditText box = (EditText) a.findViewById(R.id.et_search);
        shadowOf(a).setCurrentFocus(box);
        a.findViewById(R.id.tv_search).performClick();
        // Searching with an empty box shows the empty-content toast and starts nothing.
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        box.setText("连衣裙");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertStarted(SearchResultActivity.class, "search", "连衣裙");

        // Text recognised by isTaoKouLing is looked up first; the search started carries the title
        // from the reply rather than the typed text.
        box.setText("复制￥TK560001000002￥打开");
        idle();
        a.findViewById(R.id.tv_search).performClick();
        Intent[] started = new Intent[1];
        // Captures the started intent through a one-element array, since the lambda cannot assign
        // a local variable.
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals("高腰显瘦牛仔裤女", started[0].getStringExtra("search"));
        box.setText("￥TK999￥");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown code makes the title lookup fail, and the failure toast is awaited.
        waitFor(() -> "获取淘口令标题失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponTickerShowsACouponEveryCycleAndOpensIt() {
        MainActivity a = start();
        View ticker = a.findViewById(R.id.ll_ling);
        // 间隔 6 秒（vircouponcfg）+ 显示 5 秒
        waitFor(() -> {
            // Each poll advances the looper one second, so timers posting delayed tasks make
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ticker.getVisibility() == View.VISIBLE;
        });
        ticker.performClick();
        Intent intent = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("id").startsWith("5600010000"));
        // The ticker stays visible for five seconds, is hidden as INVISIBLE, and comes back after
        // the six-second gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, ticker.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, ticker.getVisibility());
    }

    @Test
    public void headerShowsFewerAdsHidesAnEmptyNoticeListAndSkipsAnIconWithoutLink() throws Exception {
        // Edits Backend's live arrays in place: drops the fourth ad, empties the notice list and
        // removes the first icon's url.
        standin("ads").remove(3);
        JsonArray news = standin("news");
        while (news.size() > 0) news.remove(0);
        standin("icons").get(0).getAsJsonObject().remove("url");
        try {
            start();
            View h = page(0);
            waitFor(() -> ((TextView) h.findViewById(R.id.tv_ico8)).getText().length() > 0
                    && h.findViewById(R.id.ll_notice).getVisibility() == View.GONE);
            h.findViewById(R.id.iv_ico0).performClick(); // 没有链接的图标
            h.findViewById(R.id.iv_ad3).performClick(); // 没有第 4 个广告
            assertNull(nextStarted());
            h.findViewById(R.id.iv_ad0).performClick();
            assertStarted(SearchResultActivity.class, "search", "坚果");
        } finally {
            Backend.stop(); // 重启时重读 data.json
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void productListEndAsksOneNextPageAndAFailedLoadOrRefreshEndsTheWait() throws Exception {
        start();
        ItemHeaderHomeFragment f = header();
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipeLayout);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 + 20);
        Backend.stop();
        try {
            // The failed page-2 request must step the page back; the drag below asserting page 2
            // shows it did.
            f.onLoadMoreRequested(); // 第 2 页失败：页码退回，可再试
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
        // 拖到底再松手：适配器的加载更多与滚动监听都会要下一页，只该要第 2 页一次
        Field page = ItemHeaderHomeFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        synchronized (Backend.class) { // 两条路都触发完之前不让第 2 页的回复到达
            dragToEnd(rv, -5000);
            assertEquals(2, page.getInt(f));
        }
        // After page 2 arrives the list holds 40 products plus one more row.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 + 40);

        Backend.stop();
        try {
            swipe.setRefreshing(true);
            f.onRefresh();
            waitFor(() -> !swipe.isRefreshing());
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void noticeTimerAndLateRepliesLeaveAGonePageAlone() throws Exception {
        List<Throwable> timerCrashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions thrown on other threads, such as the notice timer's, instead of
        // losing them; the previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> timerCrashes.add(e));
        try {
            start();
            ItemHeaderHomeFragment f = header();
            waitFor(() -> ((ViewFlipper) page(0).findViewById(R.id.homepage_notice_vf)).getChildCount() > 0);
            // 翻到很远的分类再回来（FragmentPagerAdapter 的 detach/attach）：视图销毁后重建，公告重新轮播
            f.getFragmentManager().beginTransaction().detach(f).commitNow();
            f.getFragmentManager().beginTransaction().attach(f).commitNow();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // 重建的视图要排版
                return ((ViewFlipper) page(0).findViewById(R.id.homepage_notice_vf)).getChildCount() > 0;
            });
            Thread.sleep(4100); // 定时器已投出一次切换，主线程还没处理
            synchronized (Backend.class) { // 再重建一次，其请求的回复压到离开首页之后
                f.getFragmentManager().beginTransaction().detach(f).commitNow();
                f.getFragmentManager().beginTransaction().attach(f).commitNow();
                main.destroy();
                main = null;
            }
            // Waits another 4.1 seconds so the timer's next switch and the held replies both land
            // after the activity is gone; the list of crashes must stay empty.
            long until = System.currentTimeMillis() + 4100;
            waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(new ArrayList<Throwable>(), timerCrashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    /** 首页“推荐”页 */
    private ItemHeaderHomeFragment header() {
        // Returns the first ItemHeaderHomeFragment among HomeFragment's children, or null before
        // it exists.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof ItemHeaderHomeFragment) return (ItemHeaderHomeFragment) c;
        return null;
    }

    /** stand-in 数据中的一个列表（可就地改，Backend.start 重读 data.json） */
    private static JsonArray standin(String name) throws Exception {
        // Returns the live JsonArray from Backend's static data, so edits take effect at once and
        // last until Backend is restarted.
        Field d = Backend.class.getDeclaredField("d");
        d.setAccessible(true);
        Object data = d.get(null);
        Field list = data.getClass().getDeclaredField(name);
        list.setAccessible(true);
        return (JsonArray) list.get(data);
    }

    @Test
    public void leavingBeforeTheCategoriesArriveIsQuiet() {
        // Only creates and starts the activity, without resuming it. Stopping and destroying it
        // right away leaves the category and logo replies to arrive afterwards, and the two-second
        // wait delivers them on the main looper.
        main = Robolectric.buildActivity(MainActivity.class).create().start();
        main.stop().destroy(); // 分类、LOGO 的答复在离开后才到
        main = null;
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}

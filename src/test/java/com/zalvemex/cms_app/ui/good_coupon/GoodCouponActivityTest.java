/*
 * Tests GoodCouponActivity: a SlidingTabLayout over a ViewPager of ItemGoodCouponFragment pages,
 * each identified by its "cid" argument, with filter checkboxes and a price sort. Each test must
 * set the shared field a before calling list or fragment. The adapter's count includes one row
 * besides the products, which is why counts appear as 1 + n and why ids stops one short. Failure
 * cases stop Backend and restart it in finally.
 */
package com.zalvemex.cms_app.ui.good_coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.home.ProductQuickAdapter;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Backend;

public class GoodCouponActivityTest extends AppTestBase {
    private GoodCouponActivity a;

    @Test
    public void categoryListsItsProductsWithTheFilterAndSort() {
        // The "tm" jump type opens with cb_tm already checked, which the assertion below confirms.
        a = Robolectric.buildActivity(GoodCouponActivity.class, new Intent().putExtra("jumptype", "tm")).setup().get();
        LinearLayout strip = (LinearLayout) ((SlidingTabLayout) a.findViewById(R.id.tab_homepage)).getChildAt(0);
        // Needs all eight tabs and more than the single extra row in page 0 before reading labels.
        waitFor(() -> strip.getChildCount() == 8 && list(0).getAdapter().getItemCount() > 1);
        assertEquals("女装", ((TextView) strip.getChildAt(3)).getText());
        // 天猫预设：精选只有天猫商品，滑到底再取第二页
        assertTrue(((CheckBox) a.findViewById(R.id.cb_tm)).isChecked());
        RecyclerView all = list(0);
        // Each poll scrolls to the last row and idles, triggering the next page, until 26 products
        // plus the extra row are bound.
        waitFor(() -> {
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            idle();
            return all.getAdapter().getItemCount() == 1 + 26;
        });
        assertEquals(List.of(39, 38, 36), ids(all).subList(0, 3));

        // 切到“女装”（换页会清空筛选），筛选金牌卖家，再按价格排序
        strip.getChildAt(3).performClick();
        // Waits until the pager has switched to page 3 and its fragment exists with products,
        // since list(3) is null before that.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.vp_coupon)).getCurrentItem() == 3 && list(3) != null && list(3).getAdapter().getItemCount() > 1);
        idle();
        assertFalse(((CheckBox) a.findViewById(R.id.cb_tm)).isChecked());
        // Opens the filter panel, checks cb_jpmj and applies with tv_complete; the panel then
        // closes, which shows as cb_sx being unchecked.
        a.findViewById(R.id.cb_sx).performClick();
        idle();
        a.findViewById(R.id.cb_jpmj).performClick();
        idle();
        a.findViewById(R.id.tv_complete).performClick();
        RecyclerView women = list(3);
        waitFor(() -> ids(women).equals(List.of(8, 4)));
        assertFalse(((CheckBox) a.findViewById(R.id.cb_sx)).isChecked());
        // Sorting by price reverses the filtered pair from 8, 4 to 4, 8.
        women.findViewById(R.id.rb_price_header).performClick();
        waitFor(() -> ids(women).equals(List.of(4, 8)));
        idle();
        // Adapter position 2 opens id 8, the second product, so products start at adapter position
        // 1 and position 0 is the row holding rb_price_header.
        women.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent info = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("560001000008", info.getStringExtra("id"));
        assertEquals(1, info.getIntExtra("isVideo", -1));
    }

    @Test
    public void nearTheEndAsksForOneNextPageAndAFailedRefreshStopsTheSpinner() throws Exception {
        a = Robolectric.buildActivity(GoodCouponActivity.class).setup().get();
        waitFor(() -> list(0) != null && list(0).getAdapter().getItemCount() == 1 + 20);
        ItemGoodCouponFragment f = fragment(0);
        RecyclerView all = list(0);
        // 拖到底再松手：适配器的加载更多与滚动监听都会要下一页，只该要第 2 页一次
        Field page = ItemGoodCouponFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        synchronized (Backend.class) { // 两条路都触发完之前不让第 2 页的回复到达
            dragToEnd(all, -5000);
            // The page field must read 2 while replies are held back, so the second trigger found
            // the first request still pending and did not ask for page 3.
            assertEquals(2, page.getInt(f));
        }
        // After page 2 arrives the list holds 40 products plus the extra row.
        waitFor(() -> all.getAdapter().getItemCount() == 1 + 40);

        Backend.stop();
        try {
            SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipeLayout);
            // Starts the spinner by hand; the failed refresh must stop it, otherwise the wait
            // times out.
            swipe.setRefreshing(true);
            f.onRefresh();
            waitFor(() -> !swipe.isRefreshing());
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    private static void idle() {
        // Runs looper tasks due within the next 100 ms, so short delayed posts also run, which a
        // plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** 第 position 页（cid 由页码定）的商品列表 */
    private RecyclerView list(int position) {
        ItemGoodCouponFragment f = fragment(position);
        // Returns null while the page's fragment has not been created, which is why callers test
        // for null inside waitFor.
        return f == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv_list);
    }

    private ItemGoodCouponFragment fragment(int position) {
        // Maps a pager position to its cid: 0 → 0, 1 → -1, 2 → -2, and 3 or more → position - 2,
        // so the women's tab at position 3 has cid 1.
        int cid = position == 1 ? -1 : position == 2 ? -2 : position < 3 ? 0 : position - 2;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof ItemGoodCouponFragment && f.getArguments().getInt("cid") == cid) return (ItemGoodCouponFragment) f;
        return null;
    }

    private static List<Integer> ids(RecyclerView rv) {
        ProductQuickAdapter adapter = (ProductQuickAdapter) rv.getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount() - 1; i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }
}

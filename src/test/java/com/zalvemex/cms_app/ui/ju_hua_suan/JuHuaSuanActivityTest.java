/*
 * Runs JuHuaSuanActivity in Robolectric against Backend and checks the list through the adapter's
 * item ids, not through drawn rows. The first test walks the category tabs, opens a product and
 * re-sorts with the radio buttons. The second sends a category list and a load-more request while
 * other requests are still running, and checks that each page is asked for once. The third stops
 * Backend and checks that a failed load still closes the dialog and stops the refresh spinner. The
 * tab bar sits inside the RecyclerView as its position 0, so every item count includes that header
 * row.
 */
package com.zalvemex.cms_app.ui.ju_hua_suan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

public class JuHuaSuanActivityTest extends AppTestBase {
    @Test
    public void listsTheKindPerCategoryTab() {
        JuHuaSuanActivity a = Robolectric.buildActivity(JuHuaSuanActivity.class, new Intent().putExtra("jumptype", "tqg")).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        JuHuaSuanQuickAdapter adapter = (JuHuaSuanQuickAdapter) rv.getAdapter();
        TabLayout tab = rv.findViewById(R.id.tab);
        // Both conditions are needed: items can arrive before the six category tabs are built, and
        // the tabs can be built before the items.
        waitFor(() -> adapter.getItemCount() > 1 && tab.getTabCount() == 6);
        // rebuilding the tabs selects 全部 again, which is already listed: page 1 shows once
        long settled = System.currentTimeMillis() + 1000;
        // This is a fixed one-second wait rather than a wait on a condition, because a duplicate
        // page 1 would arrive late; a count check could pass before it appears.
        waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(((RadioButton) rv.findViewById(R.id.rb_tqg)).isChecked());
        // This lists six ids, so the adapter counted seven positions, one of them the header.
        assertEquals(List.of(37, 30, 23, 16, 9, 2), ids(adapter));

        tab.getTabAt(2).select();
        assertEquals("男装", tab.getTabAt(2).getText());
        // A count of 3 is the header plus two products.
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals(List.of(16, 9), ids(adapter));
        // The main looper is advanced 100 ms of virtual time so that posted work runs before the
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Adapter position 1 is the first product, because position 0 is the header that holds the
        // tabs.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent info = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), info.getComponent().getClassName());
        // The id extra is the item id appended to "5600010000", so item 16 gives "560001000016".
        assertEquals("560001000016", info.getStringExtra("id"));

        // 将结束按剩余券从少到多，不看价格留下的 px
        tab.getTabAt(0).select();
        waitFor(() -> adapter.getItemCount() == 7);
        // Price is clicked twice and then end, and the loop waits for a full page of six after
        // each click, so the last sort wins.
        for (int id : new int[]{R.id.rb_price, R.id.rb_price, R.id.rb_end}) {
            rv.findViewById(id).performClick();
            waitFor(() -> adapter.getItemCount() == 7);
        }
        assertEquals(List.of(29, 22, 15, 8, 36, 1), ids(adapter));
    }

    @Test
    public void classListDuringALoadAndDoubleLoadMoreAskOnePageEach() throws Exception {
        JuHuaSuanActivity a = Robolectric.buildActivity(JuHuaSuanActivity.class, new Intent().putExtra("jumptype", "tqg")).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        JuHuaSuanQuickAdapter adapter = (JuHuaSuanQuickAdapter) rv.getAdapter();
        waitFor(() -> adapter.getItemCount() > 1 && ((TabLayout) rv.findViewById(R.id.tab)).getTabCount() == 6);
        // 分类列表在第一页请求未返回时到达：重建标签又选中"全部"，第一页只列一次
        a.onRefresh();
        ((Handler) field(a, "mHandler")).sendEmptyMessage(1);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(List.of(37, 30, 23, 16, 9, 2), ids(adapter));
        // 滑到底时适配器请求下一页，滚动停下时监听又请求一次：只请求第 2 页
        a.onLoadMoreRequested();
        // A one-pixel smooth scroll settles at once, which fires the scroll listener's second
        // load-more request.
        rv.smoothScrollBy(0, 1);
        long scrolled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > scrolled);
        // The page counter must read 2, not 3, after both requests.
        assertEquals(2, field(a, "page"));
    }

    @Test
    public void failedLoadEndsTheWait() throws Exception {
        // The finally block restarts Backend on the port in the http.proxyPort system property, so
        // later tests find it running even if this one fails.
        Backend.stop();
        try {
            JuHuaSuanActivity a = Robolectric.buildActivity(JuHuaSuanActivity.class, new Intent().putExtra("jumptype", "jhs")).setup().get();
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swipeLayout);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The spinner is turned on by hand so the test can see the failed refresh turn it off.
            swipe.setRefreshing(true);
            a.onRefresh();
            waitFor(() -> !swipe.isRefreshing());
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    /**
     * getDeclaredField only looks at the runtime class, so this helper reads fields declared on
     * the activity itself, not on its superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static List<Integer> ids(JuHuaSuanQuickAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        // The loop stops one short of the count, and getItem indexes the data, not the positions,
        // so the header is skipped: a count of 7 gives six ids.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }
}

/*
 * Exercises the search tab of the main screen: the clipboard prompt, the header entries for Tmall
 * coupons and the tutorial, and a sectioned list that loads one category per page until none are
 * left. The second test stops the backend so a next page fails, reads private fields by
 * reflection, and restarts the backend in finally.
 */
package com.zalvemex.cms_app.ui.super_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.search.MySection;
import com.zalvemex.cms_app.ui.MainActivity;
import com.zalvemex.cms_app.ui.good_coupon.GoodCouponActivity;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.search.SearchDataActivity;
import com.zalvemex.cms_app.ui.tutorial.TutorialActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

public class SearchFragmentTest extends AppTestBase {
    @Test
    public void sectionsPageInAndHeaderEntriesOpenTheirScreens() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before MainActivity is built, so the search tab already finds
        // the copied title for its prompt.
        cm.setText("纯棉短袖T恤女");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.rb_search).performClick();
        View root = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SearchFragment) root = f.getView();
        RecyclerView rv = root.findViewById(R.id.rv_list);
        SectionAdapter adapter = (SectionAdapter) rv.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView big0 = root.findViewById(R.id.tv_title_big0);
        // Both the list and the first big title fill asynchronously, so the test waits for more
        // than one row and for non-empty title text.
        waitFor(() -> adapter.getItemCount() > 1 && big0.length() > 0);
        assertEquals("加厚羽绒服男", big0.getText().toString());

        // 剪贴板提示：粘贴复制的标题去搜索
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_poup_window).getVisibility());
        root.findViewById(R.id.iv_search_popup_big).performClick();
        Intent search = nextStarted();
        assertEquals(SearchDataActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("big", search.getStringExtra("type"));
        assertEquals("纯棉短袖T恤女", search.getStringExtra("temp"));
        root.findViewById(R.id.ll_tian_mao).performClick();
        Intent coupon = nextStarted();
        assertEquals(GoodCouponActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("tm", coupon.getStringExtra("jumptype"));
        root.findViewById(R.id.iv_tutorial).performClick();
        assertEquals(TutorialActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The tutorial is built as its own activity, since Robolectric only records a started
        // intent and does not launch it. Its back button must finish it.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.iv_back).performClick();
        assertTrue(tutorial.isFinishing());

        // 分组：每类一个分组头和它的商品，滑到底加载下一类，直到没有更多
        rv.scrollToPosition(2);
        // Scrolling to position 2 and idling gives that row a view holder to click. That row opens
        // product 560001000001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent info = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("560001000001", info.getStringExtra("id"));
        // Each poll scrolls to the current last row to trigger the next category. It stops at 46
        // rows: one extra row, five section headers and 40 products, eight per category.
        waitFor(() -> {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter.getItemCount() == 1 + 5 + 40;
        });
        List<String> headers = new ArrayList<>();
        // The adapter holds one row beyond its 45 data entries, so the loop over getItem stops at
        // count minus 1. With nine entries per category, 男装 sits at index 9 and its first product,
        // 560001000009, at 10.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            MySection s = adapter.getItem(i);
            if (s.isHeader) headers.add(s.header);
        }
        assertEquals(List.of("女装", "男装", "美食", "美妆", "居家"), headers);
        assertEquals("男装", adapter.getItem(9).header);
        assertEquals("560001000009", adapter.getItem(10).t.getTaobaoId());
    }

    @Test
    public void aFailedNextPageEndsTheLoadAndKeepsThePage() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.rb_search).performClick();
        SearchFragment f = null;
        for (Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof SearchFragment) f = (SearchFragment) x;
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        // With the backend stopped, the page-2 request fails. The restart in finally uses the port
        // from http.proxyPort so later tests reach the backend again.
        Backend.stop();
        try {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // 滑到底要第 2 页：失败
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            long settled = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > settled);
            // After the failure, page stays 1 and the adapter's mLoading flag is cleared, so a
            // later scroll can ask again.
            assertEquals(1, field(SearchFragment.class, "page", f));
            assertFalse((Boolean) field(BaseQuickAdapter.class, "mLoading", rv.getAdapter()));
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    private static Object field(Class<?> type, String name, Object o) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, so callers name
        // BaseQuickAdapter for mLoading rather than the adapter's subclass.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

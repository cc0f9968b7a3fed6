/*
 * Checks the site search result screen: default and sales ordering, the Tmall and price filters,
 * reset, the switch out of grid layout, opening a product, paging, and the empty view that leads
 * to whole-network search. The static field a holds the activity under test, and each test assigns
 * it before the helpers read from it.
 */
package com.zalvemex.cms_app.ui.search_result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;

public class SearchResultActivityTest extends AppTestBase {

    static SearchResultActivity a;

    /** 等结果到达并布局后，列表里看得见的商品标题 */
    static List<String> titles(int count) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only laid-out children are read, so the list can be shorter than count. Rows without a
        // title view are skipped.
        List<String> t = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView v = (TextView) rv.getChildAt(i).findViewById(R.id.tv_item_title);
            if (v != null) t.add(v.getText().toString());
        }
        return t;
    }

    static void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchSortsAndFilters() {
        a = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("search", "男")).setup().get();
        assertEquals("男士棉麻休闲裤", titles(8).get(0));
        click(R.id.rb_sell_count);
        assertEquals("纯棉圆领T恤男", titles(8).get(0));
        click(R.id.cb_sx);
        click(R.id.cb_tm);
        assertEquals("速干运动T恤男", titles(5).get(0));
        ((EditText) a.findViewById(R.id.et_end_price)).setText("30");
        click(R.id.tv_complete);
        assertEquals(List.of("速干运动T恤男", "男士运动短裤"), titles(2));
        // Reset then complete clears the 30 price bound. The count goes back to 5, not the
        // unfiltered 8, so the Tmall filter stays on.
        click(R.id.tv_reset);
        click(R.id.tv_complete);
        assertEquals("速干运动T恤男", titles(5).get(0));

        click(R.id.iv_lie_biao);
        // The list icon swaps in a non-grid layout manager. titles(5) runs again to wait for the
        // new layout before the first row is tapped.
        assertFalse(((RecyclerView) a.findViewById(R.id.rv_list)).getLayoutManager() instanceof GridLayoutManager);
        titles(5);
        ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent i = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("560001000015", i.getStringExtra("id"));
    }

    @Test
    public void aSortChosenWhileThePageIsPendingListsOnlyTheNewSort() {
        // 第一页还没返回时换成销量排序：旧请求的结果不该接到新列表后面
        synchronized (Backend.class) {
            a = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("search", "男")).setup().get();
            // Both steps run while the Backend class lock is held. A second later the list holds
            // the 8 rows of one page, headed by the top sales item, so no rows in the default
            // order were appended.
            click(R.id.rb_sell_count);
        }
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(8, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("纯棉圆领T恤男", titles(8).get(0));
    }

    @Test
    public void draggingToTheEndAsksForPageTwoOnce() throws Exception {
        // An empty word gives pages of 20 rows, so 20 after the first page and 40 after the
        // second.
        a = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("search", "")).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        titles(20);
        // 拖到底再松手：适配器的加载更多与滚动监听都会要下一页，只该要第 2 页一次
        synchronized (Backend.class) {
            dragToEnd(rv, -5000);
            // page is private, so it is read by reflection while the lock is still held. It must
            // be 2, not 3, even though both triggers fire.
            Field page = SearchResultActivity.class.getDeclaredField("page");
            page.setAccessible(true);
            assertEquals(2, page.getInt(a));
        }
        waitFor(() -> rv.getAdapter().getItemCount() == 40);
    }

    @Test
    public void noMatchShowsEmptyViewLeadingToWholeNetwork() {
        a = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("search", "没有的东西")).setup().get();
        // The no-result image exists only once the empty answer is shown, so the test polls for
        // it.
        waitFor(() -> a.findViewById(R.id.iv_no_result) != null);
        a.findViewById(R.id.iv_no_result).performClick();
        Intent i = nextStarted();
        assertEquals(SearchAllResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("没有的东西", i.getStringExtra("search"));
    }
}

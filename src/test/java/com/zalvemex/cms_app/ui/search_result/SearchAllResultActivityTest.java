/*
 * Checks the whole-network result screen: the list fills with site results and then whole-network
 * ones, the filter panel narrows both by price, and tapping a whole-network row opens the coupon
 * page. It also binds the row adapter directly to check a recycled row, races a sort change
 * against a pending search, and expects a toast for a throttled answer.
 */
package com.zalvemex.cms_app.ui.search_result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.query_coupon.ProductCouponBean;
import com.zalvemex.cms_app.ui.get_coupon.GetCouponNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.Backend;

public class SearchAllResultActivityTest extends AppTestBase {

    private static SearchAllResultActivity open(String word) {
        return Robolectric.buildActivity(SearchAllResultActivity.class, new Intent().putExtra("search", word)).setup().get();
    }

    private static void click(SearchAllResultActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsWholeNetworkRowsAndTapOpensCouponLink() {
        SearchAllResultActivity a = open("男");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        // 站内 8 条之后接着全网 8 条
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        click(a, R.id.cb_sx);
        ((EditText) a.findViewById(R.id.et_start_price)).setText("100");
        click(a, R.id.tv_complete);
        // 价格筛选后先站内 1 条，再全网 3 条
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // The 100 ms idle lets the list lay out, so child 0 is the one site row and child 1 the
        // first whole-network row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("加厚羽绒服男", text(rv.getChildAt(0), R.id.tv_item_title));
        View row = rv.getChildAt(1);
        assertEquals("男士休闲夹克外套", text(row, R.id.tv_item_title));
        assertEquals("79.00", text(row, R.id.tv_price_after_coupon));
        row.performClick();
        Intent[] i = new Intent[1];
        // The intent is polled rather than read at once. Its url must carry the tapped row's item
        // id after the activity id.
        waitFor(() -> (i[0] = nextStarted()) != null);
        assertEquals(GetCouponNewActivity.class.getName(), i[0].getComponent().getClassName());
        assertTrue(i[0].getStringExtra("url").contains("activityId=act0333&itemId=560001000009"));
    }

    @Test
    public void aSortChosenWhileTheSearchIsPendingListsOnlyTheNewSort() {
        // 站内搜索还没返回时换成销量排序：旧请求（及其全网续查）的结果不该接到新列表后面
        SearchAllResultActivity a;
        // Opening and re-sorting both happen inside the synchronized block. After a one-second
        // wall-clock wait the list must hold 16 rows, the same 8 site plus 8 whole-network rows an
        // unsorted search gives, so leftover rows from the first request would raise the count.
        synchronized (Backend.class) {
            a = open("男");
            click(a, R.id.rb_sell_count);
        }
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(16, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void aRowReboundToAnItemWithoutCouponAmountShowsNoCoupon() {
        ProductCouponBean with = new ProductCouponBean(), without = new ProductCouponBean();
        with.setCouponAmount("20");
        with.setQhPrice("39");
        with.setZkPrice("59");
        without.setQhPrice("25");
        Context c = RuntimeEnvironment.getApplication();
        // The adapter is built without an activity and has no load-more listener, so binding the
        // last item posts nothing.
        SearchAllQuickAdapter adapter = new SearchAllQuickAdapter(R.layout.item_product, List.of(with, without), c);
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(c), 0);
        // The same holder is bound first to the item with a coupon and then to the one without.
        // The second bind must hide the coupon block and original price that the first bind may
        // have shown, and show the plain price 25.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.getView(R.id.ll_coupon).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tv_original_price).getVisibility());
        assertEquals("25", text(row.itemView, R.id.tv_price_after_coupon));
    }

    @Test
    public void throttledAnswerShowsLimitToast() {
        open("限流测试");
        waitFor(() -> "访问受限,稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}

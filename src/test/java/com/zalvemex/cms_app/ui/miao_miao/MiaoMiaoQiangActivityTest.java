/*
 * Tests MiaoMiaoQiangActivity, whose tabs and ViewPager pages are time slots labelled either as
 * started or as upcoming. The first test checks that the buy button works only in a started slot,
 * and that a KaiQiangBean posted on the EventBus turns the next slot into a started one. The
 * second checks that slot pages restored after a recreate keep their label and still load. The
 * third checks that a failed next page leaves the paging state as it was. Slot fragments are taken
 * from the pager's adapter, and qiang waits for a page's first row before it returns the row's buy
 * button.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.KaiQiangBean;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

public class MiaoMiaoQiangActivityTest extends AppTestBase {

    /** 该时段列表第一件商品的“抢”按钮 */
    private static TextView qiang(MiaoMiaoQiangActivity a, int slot) {
        // The fragment for a slot comes from the pager adapter's getItem, and its rvList field is
        // read directly.
        RecyclerView rv = ((ItemMiaoMiaoFragment) ((MiaoMiaoViewPagerAdapter) a.vp.getAdapter()).getItem(slot)).rvList;
        waitFor(() -> rv.getChildCount() > 0);
        return (TextView) rv.getChildAt(0).findViewById(R.id.tv_qiang);
    }

    @Test
    public void startedSlotOpensProductUpcomingSlotRefuses() {
        ActivityController<MiaoMiaoQiangActivity> c = Robolectric.buildActivity(MiaoMiaoQiangActivity.class, new Intent()).setup();
        MiaoMiaoQiangActivity a = c.get();
        waitFor(() -> a.tab.getTabCount() == 5);
        for (int i = 0; i < 5; i++)
            assertTrue(a.tab.getTabAt(i).getText().toString().matches("\\d\\d:\\d\\d\n" + (i <= 2 ? "已开抢" : "即将开抢")));
        assertEquals(2, a.tab.getSelectedTabPosition());
        assertEquals(2, a.vp.getCurrentItem());

        qiang(a, 2).performClick();
        Intent product = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        // Only the prefix is checked, because which product comes first depends on the slot's
        // data.
        assertTrue(product.getStringExtra("id").startsWith("5600010000"));

        a.vp.setCurrentItem(3);
        qiang(a, 3).performClick();
        assertEquals("还未开抢!", ShadowToast.getTextOfLatestToast());
        // A refused click starts nothing, so nextStarted returns null.
        assertNull(nextStarted());

        // 倒计时在整点发出 KaiQiangBean：一小时后下一时段已开抢
        EventBus.getDefault().post(new KaiQiangBean(System.currentTimeMillis() / 1000 + 3600));
        // Idling the main looper lets any work the event posted finish before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        ItemMiaoMiaoFragment next = (ItemMiaoMiaoFragment) ((MiaoMiaoViewPagerAdapter) a.vp.getAdapter()).getItem(3);
        assertEquals("已开抢 全场包邮哦", next.tvInfo.getText().toString());
        // The same button in slot 3 that was refused above must now open the product.
        qiang(a, 3).performClick();
        assertEquals(ProductInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        c.destroy();
    }

    @Test
    public void recreatedSlotPagesKeepTheirTitleAndTime() {
        ActivityController<MiaoMiaoQiangActivity> c = Robolectric.buildActivity(MiaoMiaoQiangActivity.class, new Intent()).setup();
        waitFor(() -> c.get().tab.getTabCount() == 5);
        c.recreate(); // 系统重建：各时段页由无参构造恢复
        // The fragment is looked up by the pager switcher tag for position 3, so the test gets the
        // instance the fragment manager restored, not one the adapter would build new.
        ItemMiaoMiaoFragment upcoming = (ItemMiaoMiaoFragment) c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":3");
        assertEquals("即将开抢", upcoming.tvInfo.getText().toString());
        // The restored page must still load its own list.
        waitFor(() -> upcoming.rvList.getChildCount() > 0);
        c.destroy();
    }

    @Test
    public void failedNextPageEndsTheLoadAndKeepsThePage() throws Exception {
        ActivityController<MiaoMiaoQiangActivity> c = Robolectric.buildActivity(MiaoMiaoQiangActivity.class, new Intent()).setup();
        MiaoMiaoQiangActivity a = c.get();
        waitFor(() -> a.tab.getTabCount() == 5);
        ItemMiaoMiaoFragment f = (ItemMiaoMiaoFragment) ((MiaoMiaoViewPagerAdapter) a.vp.getAdapter()).getItem(2);
        waitFor(() -> f.rvList.getChildCount() > 0);
        // 断网后滑到底：加载更多请求的第 2 页失败
        Backend.stop();
        try {
            // Scrolling to the last position while Backend is stopped makes the adapter ask for
            // page 2, which fails.
            f.rvList.scrollToPosition(f.rvList.getAdapter().getItemCount() - 1);
            long settled = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > settled);
            // The page counter must stay at 1 after the failed page 2.
            assertEquals(1, field(ItemMiaoMiaoFragment.class, "page", f));
            // mLoading is private to BaseQuickAdapter, so it is read with that class given as its
            // declaring class.
            assertFalse((Boolean) field(BaseQuickAdapter.class, "mLoading", f.rvList.getAdapter()));
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
        c.destroy();
    }

    /**
     * The declaring class is passed in because getDeclaredField does not search superclasses.
     */
    private static Object field(Class<?> type, String name, Object o) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

/*
 * Tests BkbAndSbkbActivity, whose two segment tabs each hold a fragment with a RecyclerView backed
 * by a ProductQuickAdapter. The expected id lists come from Backend's data in the order the app
 * shows them. The helpers find a fragment by class in the support FragmentManager, then its
 * rv_list, then the ids of every adapter item. Failure cases stop Backend and restart it in
 * finally, on the port from the http.proxyPort system property, so that later tests can reach it.
 */
package com.zalvemex.cms_app.ui.bkb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

public class BkbAndSbkbActivityTest extends AppTestBase {
    @Test
    public void bothTabsListTheirPriceBand() {
        BkbAndSbkbActivity a = Robolectric.buildActivity(BkbAndSbkbActivity.class).setup().get();
        SegmentTabLayout tab = (SegmentTabLayout) a.findViewById(R.id.tab);
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        assertEquals("8.8包邮", ((TextView) tab.getChildAt(0)).getText());
        RecyclerView bkb = list(a, BkbFragment.class);
        // The first tab must list its ids in descending order; waitFor idles until the reply has
        // been bound.
        waitFor(() -> ids(bkb).equals(List.of(38, 35, 31, 23, 18, 10)));

        // Tapping segment 1 must move the pager to page 1 before the second fragment's list is
        // read.
        tab.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView sbkb = list(a, SbkbFragment.class);
        waitFor(() -> ids(sbkb).equals(List.of(27, 25, 22, 15, 12, 4)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The first item, id 27, must open ProductInfoActivity with the extra 560001000027.
        sbkb.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent info = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("560001000027", info.getStringExtra("id"));

        pager.setCurrentItem(0);
        // Returning the pager to page 0 must mark segment 0 as selected, which shows as white
        // text.
        assertEquals(Color.WHITE, ((TextView) tab.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void theListEndAsksOneNextPageAndAFailedLoadEndsTheWait() throws Exception {
        BkbAndSbkbActivity a = Robolectric.buildActivity(BkbAndSbkbActivity.class).setup().get();
        RecyclerView bkb = list(a, BkbFragment.class);
        waitFor(() -> ids(bkb).size() == 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Scrolls 2000 pixels and gives the list a second of main-looper time. The page field must
        // read 2, not 3: both triggers fire, but only one may advance the page.
        bkb.smoothScrollBy(0, 2000); // binding the last item asks for page 2, coming to rest near the end asks again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Field page = BkbFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals(2, page.getInt(fragment(a, BkbFragment.class)));

        // With Backend down, a fresh activity's first load fails. The wait ends only when no shown
        // dialog is still showing, so the loading dialog must close on failure.
        Backend.stop();
        try {
            Robolectric.buildActivity(BkbAndSbkbActivity.class).setup();
            waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void leavingBeforeTheListArrivesIsQuiet() throws Exception {
        ActivityController<BkbAndSbkbActivity> c = Robolectric.buildActivity(BkbAndSbkbActivity.class).setup();
        ((BkbFragment) fragment(c.get(), BkbFragment.class)).onRefresh();
        c.pause().stop().destroy();
        // The half-second sleep lets the reply arrive; the idle that follows delivers it to the
        // destroyed page.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle(); // 回复在页面销毁后到达：不崩溃
    }

    /**
     * Returns the first fragment of the given class, or null if none is attached yet.
     */
    private static Fragment fragment(BkbAndSbkbActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        return null;
    }

    private static RecyclerView list(BkbAndSbkbActivity a, Class<? extends Fragment> type) {
        return (RecyclerView) fragment(a, type).getView().findViewById(R.id.rv_list);
    }

    private static List<Integer> ids(RecyclerView rv) {
        ProductQuickAdapter adapter = (ProductQuickAdapter) rv.getAdapter();
        List<Integer> ids = new ArrayList<>();
        // Reads every adapter item, with no extra row skipped, unlike the helper of the same name
        // in the coupon test.
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }
}

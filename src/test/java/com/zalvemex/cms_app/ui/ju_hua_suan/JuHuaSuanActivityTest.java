package com.zalvemex.cms_app.ui.ju_hua_suan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JuHuaSuanActivityTest extends AppTestBase {
    @Test
    public void listsTheKindPerCategoryTab() {
        JuHuaSuanActivity a = Robolectric.buildActivity(JuHuaSuanActivity.class, new Intent().putExtra("jumptype", "tqg")).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        JuHuaSuanQuickAdapter adapter = (JuHuaSuanQuickAdapter) rv.getAdapter();
        TabLayout tab = (TabLayout) rv.findViewById(R.id.tab);
        waitFor(() -> adapter.getItemCount() > 1 && tab.getTabCount() == 6);
        // rebuilding the tabs selects 全部, which loads page 1 again: let both answers arrive (they may come in either order)
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(((RadioButton) rv.findViewById(R.id.rb_tqg)).isChecked());
        assertEquals(List.of(37, 30, 23, 16, 9, 2), ids(adapter).subList(0, 6));

        tab.getTabAt(2).select();
        assertEquals("男装", tab.getTabAt(2).getText());
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals(List.of(16, 9), ids(adapter));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent info = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("560001000016", info.getStringExtra("id"));

        // 将结束按剩余券从少到多，不看价格留下的 px
        tab.getTabAt(0).select();
        waitFor(() -> adapter.getItemCount() == 7);
        for (int id : new int[]{R.id.rb_price, R.id.rb_price, R.id.rb_end}) {
            rv.findViewById(id).performClick();
            waitFor(() -> adapter.getItemCount() == 7);
        }
        assertEquals(List.of(29, 22, 15, 8, 36, 1), ids(adapter));
    }

    private static List<Integer> ids(JuHuaSuanQuickAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount() - 1; i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }
}

package com.zalvemex.cms_app.ui.miao_miao_shuo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.MainActivity;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.miao_shuo_search_result.MiaoShuoSearchResultActivity;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MiaoShuoFragmentTest extends AppTestBase {

    /** 列表中第 i 篇文章（位置 0 为头部） */
    static View article(RecyclerView rv, int i) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(i + 1) != null);
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static String title(View item) {
        return ((TextView) item.findViewById(R.id.tv_article_title)).getText().toString();
    }

    /** 头部卡片轮播的适配器，头部尚未排版或未设置时为 null */
    static PagerAdapter cards(View root) {
        ViewPager vp = (ViewPager) root.findViewById(R.id.viewPager);
        return vp == null ? null : vp.getAdapter();
    }

    /** 轮播中标题为 title 的卡片 */
    static View card(ViewPager vp, String title) {
        for (int i = 0; i < vp.getChildCount(); i++)
            if (title.equals(((TextView) vp.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) return vp.getChildAt(i);
        throw new AssertionError("no card " + title);
    }

    @Test
    public void switchCategoryReloadsCardsAndArticlesAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_miao).performClick();
        MiaoShuoFragment f = (MiaoShuoFragment) main.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> f.rvTab.getChildCount() == 4 && cards(f.getView()) != null && cards(f.getView()).getCount() == 4);
        ViewPager vp = (ViewPager) f.getView().findViewById(R.id.viewPager);
        assertEquals("保温杯实测：哪款能保温12小时", title(article(f.rvList, 0)));
        assertEquals(4, f.rvList.getAdapter().getItemCount());

        f.rvTab.getChildAt(2).performClick();
        waitFor(() -> vp.getAdapter().getCount() == 3 && f.rvList.getAdapter().getItemCount() == 3);
        assertEquals("十分钟搞定的速食晚餐", title(article(f.rvList, 0)));
        assertEquals(3, ((ViewGroup) f.getView().findViewById(R.id.indicator)).getChildCount());

        article(f.rvList, 0).performClick();
        Intent art = nextStarted();
        assertEquals(MiaoShuoArticleActivity.class.getName(), art.getComponent().getClassName());
        assertEquals("5", art.getStringExtra("articleId"));
        assertEquals("2", art.getStringExtra("categoryId"));

        waitFor(() -> vp.getChildCount() == 3);
        card(vp, "麻辣小龙虾尾").findViewById(R.id.tv_get_coupon).performClick();
        Intent product = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("560001000019", product.getStringExtra("id"));
        assertEquals(0, product.getIntExtra("isVideo", -1));

        shadowOf(main).setCurrentFocus(f.etSearch);
        f.getView().findViewById(R.id.iv_search).performClick();
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        f.etSearch.setText(" 坚果 ");
        f.getView().findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted();
        assertEquals(MiaoShuoSearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("坚果", search.getStringExtra("search"));

        // 宿主再打开界面孪生体后，标签仍切换本页的分类
        MiaoMiaoShuoActivity twin = Robolectric.buildActivity(MiaoMiaoShuoActivity.class).setup().get();
        waitFor(() -> twin.rvTab.getChildCount() == 4);
        f.rvTab.getChildAt(1).performClick();
        waitFor(() -> f.rvList.getAdapter().getItemCount() == 4);
        assertEquals("男生衬衫怎么选不出错", title(article(f.rvList, 0)));
    }
}

package com.zalvemex.cms_app.ui.miao_miao_shuo;

import static com.zalvemex.cms_app.ui.miao_miao_shuo.MiaoShuoFragmentTest.article;
import static com.zalvemex.cms_app.ui.miao_miao_shuo.MiaoShuoFragmentTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import standin.Backend;

public class MiaoMiaoShuoActivityTest extends AppTestBase {

    private static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void switchCategoryOpensArticleBackFinishesAndErrorAnswerToasts() throws Exception {
        MiaoMiaoShuoActivity a = Robolectric.buildActivity(MiaoMiaoShuoActivity.class, new Intent()).setup().get();
        waitFor(() -> a.rvTab.getChildCount() == 4 && a.rvList.getAdapter().getItemCount() == 4);
        a.rvTab.getChildAt(1).performClick();
        waitFor(() -> a.rvList.getAdapter().getItemCount() == 4);
        article(a.rvList, 0).performClick();
        Intent art = nextStarted();
        assertEquals(MiaoShuoArticleActivity.class.getName(), art.getComponent().getClassName());
        assertEquals("3", art.getStringExtra("articleId"));
        assertEquals("1", art.getStringExtra("categoryId"));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());

        // 没有分类（和文章）时后台回错误体 {"error":{"message","status_code"}}
        Object data = field(null, Backend.class, "d"), mms = field(data, data.getClass(), "mms");
        for (String list : new String[]{"categories", "articles"}) ((List<?>) field(mms, mms.getClass(), list)).clear();
        MiaoMiaoShuoActivity empty = Robolectric.buildActivity(MiaoMiaoShuoActivity.class, new Intent()).setup().get();
        waitFor(() -> "暂无分类404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, empty.rvTab.getAdapter().getItemCount());
    }
}

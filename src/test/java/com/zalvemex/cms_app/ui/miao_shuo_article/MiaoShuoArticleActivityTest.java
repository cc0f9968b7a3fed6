/*
 * Drives the article screen end to end against the running Backend. Each test opens an article
 * from its articleId and categoryId extras, waits for the asynchronous load, and then works the
 * related-article list, the mentioned-products drawer, the like toggle, link sharing, video
 * playback and the missing-article layout. The helpers open, text, clickRow and settle are shared
 * by the tests here, and the author and search-result tests also import clickRow. Any test that
 * stops Backend restarts it in a finally block on the port from the http.proxyPort system
 * property, so later tests can still reach it.
 */
package com.zalvemex.cms_app.ui.miao_shuo_article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.view.GoodView;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

public class MiaoShuoArticleActivityTest extends AppTestBase {

    /**
     * Runs the full lifecycle through setup() and passes both ids as string extras, which is the
     * form the other tests also expect to read back from started intents.
     */
    static MiaoShuoArticleActivity open(String id, String cid) {
        Intent i = new Intent().putExtra("articleId", id).putExtra("categoryId", cid);
        return Robolectric.buildActivity(MiaoShuoArticleActivity.class, i).setup().get();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 点列表第 pos 行（含头部），返回 App 打开的页面 */
    public static Intent clickRow(RecyclerView rv, int pos) {
        // The RecyclerView has no window to size it, so it is measured and laid out by hand at 720
        // by 20000 pixels, tall enough for the holder at pos to be bound. Without this,
        // findViewHolderForAdapterPosition can return null and the click throws. Positions count
        // any header row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return nextStarted();
    }

    /** 抽屉的滑动动画在绘制时推进，这里让它走完 */
    static void settle(DrawerLayout drawer) {
        // Advancing the main looper clock by one second lets the drawer animation run,
        // computeScroll applies its last step, and the final idle runs whatever that step posted.
        // isDrawerOpen is only reliable after all three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensArticleAndLikesIt() {
        MiaoShuoArticleActivity a = open("1", "1");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        // Loading is asynchronous, so the header fields and the web content are read only after
        // the adapter reports three items.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("夏日穿搭指南：一条碎花裙搞定约会", text(a, R.id.tv_article_title));
        assertEquals("穿搭小喵", text(a, R.id.tv_author));
        assertEquals("128", text(a, R.id.tv_like_count));
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.web)).getLastLoadData().data.contains("碎花连衣裙是夏天的必备单品"));
        // Row 1 is a related article, and tapping it starts another article screen for articleId 3
        // rather than a product page.
        Intent art = clickRow(rv, 1);
        assertEquals(MiaoShuoArticleActivity.class.getName(), art.getComponent().getClassName());
        assertEquals("3", art.getStringExtra("articleId"));

        // The label carries the product count, 2 here. Position 1 in the drawer list opens product
        // 560001000003 with isVideo set to 1.
        assertEquals("提到的宝贝 2", text(a, R.id.tv_article_product));
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        a.findViewById(R.id.tv_article_product).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        Intent pro = clickRow((RecyclerView) a.findViewById(R.id.rv_article_product), 1);
        assertEquals(ProductInfoActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals("560001000003", pro.getStringExtra("id"));
        assertEquals(1, pro.getIntExtra("isVideo", -1));
        a.findViewById(R.id.iv_close_drawer).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // The first tap raises the count from 128 to 129 and shows a GoodView popup. The second
        // tap brings it back to 128, so the icon toggles rather than only adding likes.
        a.findViewById(R.id.iv_like).performClick();
        waitFor(() -> "129".equals(text(a, R.id.tv_like_count)));
        assertTrue(shadowOf(a.getApplication()).getLatestPopupWindow() instanceof GoodView);
        a.findViewById(R.id.iv_like).performClick();
        waitFor(() -> "128".equals(text(a, R.id.tv_like_count)));

        a.findViewById(R.id.iv_share).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The copy row must fill the clipboard with the article link for article_id=1 and show the
        // success toast at once.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_copyurl).performClick();
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://m.cms-backend.example/cms/mms_articles_info?article_id=1&platform=android&resource=yuansheng&flag=23019", cm.getText().toString());
        // Drains any work still posted so that it does not run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedShareLinkEndsTheWaitAndSaysSo() throws Exception {
        MiaoShuoArticleActivity a = open("1", "1");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Backend is stopped only after the article has loaded, so the only request that fails is
        // the one for the share link.
        Backend.stop();
        try {
            a.findViewById(R.id.iv_share).performClick();
            // The waiting dialog must already be showing right after the tap. The test then needs
            // it to close and a failure toast to appear, rather than waiting forever.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("获取分享链接失败!", ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void videoArticlePlaysInPlayer() {
        // Article 2 is a video article. Its play button becomes visible only after loading, and
        // tapping it opens a dialog whose tv_play choice starts the player. The player's first
        // child is the VideoView.
        MiaoShuoArticleActivity a = open("2", "1");
        View play = a.findViewById(R.id.play_btn);
        waitFor(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_play).performClick();
        ViewGroup player = (ViewGroup) a.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://video.cms-backend.example/v/art2.mp4", shadowOf((VideoView) player.getChildAt(0)).getVideoURIString());
    }

    @Test
    public void missingArticleShows404() {
        // No article with id 99 exists in Backend's data, so the 404 layout shows and both the
        // like and share icons are hidden.
        MiaoShuoArticleActivity a = open("99", "1");
        waitFor(() -> a.findViewById(R.id.ll_article404).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.iv_like).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_share).getVisibility());
    }
}

/*
 * Tests the product detail screen against Backend. It checks the detail fields and prices, the
 * recommended grid and its empty-price cell, and the detail HTML, coupon link and video playback
 * on Wi-Fi. It also covers the share picture and share dialog, including a short link whose
 * redirect is checked, plus the not-found and no-coupon cases. Failures are produced either by
 * stopping Backend or by changing its in-memory data through standin. share() returns the last
 * toast shown during one share attempt, so each failure can be told apart by its text.
 */
package com.zalvemex.cms_app.ui.product_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.product_info.RandListBean;
import com.zalvemex.cms_app.ui.get_coupon.GetCouponNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import standin.Backend;

public class ProductInfoActivityTest extends AppTestBase {

    static ProductInfoActivity open(String id) {
        // isVideo defaults to 0, the plain product case.
        return open(id, 0);
    }

    static ProductInfoActivity open(String id, int isVideo) {
        Intent i = new Intent().putExtra("id", id).putExtra("isVideo", isVideo);
        return Robolectric.buildActivity(ProductInfoActivity.class, i).setup().get();
    }

    static String text(ProductInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 点分享，等进度框结束，返回其间最后的提示 */
    static String share(ProductInfoActivity a) {
        // Toasts are reset first, so a null result means no toast appeared during this share
        // rather than one left over from earlier.
        ShadowToast.reset();
        a.findViewById(R.id.iv_share).performClick();
        // The dialog must already be showing right after the tap, before any reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** 就地改 stand-in 的数据（tb 为 null 时改总数据，否则改该商品；Backend.start 重读 data.json） */
    static void standin(String tb, String name, Object value) throws Exception {
        // Reads Backend's private static field d. With tb null, the field named name is set on d
        // itself. Otherwise it is set on the last product whose tb field equals tb, and if none
        // matches it falls back to d. The changes live in memory only, until Backend.start reloads
        // its data.
        Field d = Backend.class.getDeclaredField("d");
        d.setAccessible(true);
        Object o = d.get(null);
        if (tb != null) {
            Field products = o.getClass().getDeclaredField("products");
            products.setAccessible(true);
            for (Object p : (List<?>) products.get(o)) {
                Field f = p.getClass().getDeclaredField("tb");
                f.setAccessible(true);
                if (tb.equals(f.get(p))) {
                    o = p;
                }
            }
        }
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    @Test
    public void showsDetailsRecommendationsAndOpensCouponLink() {
        ProductInfoActivity a = open("560001000001");
        GridView grid = (GridView) a.findViewById(R.id.gv_recommend);
        // The detail fields are read only after the recommended grid has filled.
        waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals("春季新款碎花连衣裙", text(a, R.id.tv_title2));
        assertEquals("89.00", text(a, R.id.tv_original_price));
        assertEquals("59.00", text(a, R.id.tv_price_after_coupon));
        assertEquals("30", text(a, R.id.tv_coupon));
        assertEquals("销量 8069", text(a, R.id.tv_sell_count));
        assertEquals("淘宝", text(a, R.id.tv_tb_tm));
        a.findViewById(R.id.ll_product_info).performClick();
        waitFor(() -> shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadData() != null);
        String html = shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadData().data;
        // Tapping the info row builds the detail HTML. It must include the third image and no .gif
        // entries.
        assertTrue(html, html.contains("560001000001_3.jpg") && !html.contains(".gif"));
        // Grid position 1 opens product 560001000003 with isVideo 1.
        grid.performItemClick(null, 1, 1);
        Intent next = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("560001000003", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("isVideo", 0));
        RandListBean noPrice = new RandListBean();
        noPrice.setJuanhou("");
        // A recommendation with an empty juanhou value must render -- as its price, not an empty
        // cell.
        View cell = new RecommendGridAdapter(Collections.singletonList(noPrice), a).getView(0, null, grid);
        assertEquals("--", ((TextView) cell.findViewById(R.id.tv_price_after_coupon)).getText().toString());

        a.findViewById(R.id.tv_get_coupon).performClick();
        Intent[] coupon = new Intent[1];
        // The coupon link must carry both the activity id and the item id.
        waitFor(() -> (coupon[0] = nextStarted()) != null);
        assertEquals(GetCouponNewActivity.class.getName(), coupon[0].getComponent().getClassName());
        assertTrue(coupon[0].getStringExtra("url"), coupon[0].getStringExtra("url").contains("activityId=act0037&itemId=560001000001"));
    }

    @Test
    public void videoPlaysAtOnceOnWifiAndCloseStopsIt() {
        ProductInfoActivity a = open("560001000003", 1);
        waitFor(() -> !text(a, R.id.tv_title2).isEmpty());
        // The network is reported as Wi-Fi after loading and before the tap. Playback must then
        // start at once, with no confirmation dialog, and the first child of the player is the
        // VideoView.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        a.findViewById(R.id.play_btn).performClick();
        ViewGroup player = (ViewGroup) a.findViewById(R.id.video_player);
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://video.cms-backend.example/v/3.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        ((ViewGroup) player.getChildAt(1)).getChildAt(1).performClick();
        // The second child of the player's second child is tapped. It must both hide the player
        // and stop the video.
        assertEquals(View.GONE, player.getVisibility());
        assertFalse(video.isPlaying());
    }

    @Test
    public void sharePictureThenShareDialog() throws Exception {
        ProductInfoActivity a = open("560001000002");
        waitFor(() -> !text(a, R.id.tv_title2).isEmpty());
        File pic = new File(Environment.getExternalStorageDirectory(), "youhuiquan/share.jpg");
        // The old picture is deleted first, so decoding it proves this share wrote a new one. The
        // picture must be taller than it is wide.
        pic.delete();
        a.findViewById(R.id.iv_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat) != null);
        Bitmap bm = BitmapFactory.decodeFile(pic.getPath());
        assertTrue(bm.getWidth() + "x" + bm.getHeight(), bm.getWidth() > 0 && bm.getHeight() > bm.getWidth());

        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ll_wechat).performClick();
        assertEquals("未检测到微信客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // WeChat is not installed, so it only gets a toast. With QQ installed, the QQ row sends
        // ACTION_SEND to the QQ package with a stream Uri ending in share.jpg.
        shadowOf(a.getPackageManager()).installPackage(qq);
        d.findViewById(R.id.ll_qq).performClick();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getComponent().getPackageName());
        assertTrue(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("share.jpg"));

        d.findViewById(R.id.ll_copyurl).performClick();
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        String clip = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(clip, clip.startsWith("高腰显瘦牛仔裤女\n领券链接http://t.cn/R"));
        // The short link from the clipboard is requested without following redirects, so the
        // Location header of the short link itself is checked. It must be the goods page with a
        // taocode containing the product's TK code.
        HttpURLConnection c = (HttpURLConnection) new URL(clip.substring(clip.indexOf("http"))).openConnection();
        c.setInstanceFollowRedirects(false);
        String page = c.getHeaderField("Location");
        assertTrue(page, page.startsWith("http://m.cms-backend.example/cms/goodsInfo?") && page.contains("&taocode=") && page.contains("TK560001000002"));

        a.findViewById(R.id.iv_more).performClick();
        // The contact item in the more popup opens a QQ chat with the same uin as the my tab.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_contact).performClick();
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = nextStarted()) != null);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat[0].getDataString());
    }

    @Test
    public void notFoundNoDetailsAndNoCoupon() {
        // With an empty id, a not-found toast appears, yet the recommended grid still fills. The
        // info row then gives the no-details toast instead of loading HTML.
        ProductInfoActivity a = open("");
        waitFor(() -> "商品详情未找到".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((GridView) a.findViewById(R.id.gv_recommend)).getAdapter().getCount() > 0);
        a.findViewById(R.id.ll_product_info).performClick();
        waitFor(() -> "无商品详情".equals(ShadowToast.getTextOfLatestToast()));

        // Product 560001000020 loads, but it has no coupon link, so the coupon tap ends in a
        // failure toast.
        ProductInfoActivity b = open("560001000020");
        waitFor(() -> !text(b, R.id.tv_title2).isEmpty());
        b.findViewById(R.id.tv_get_coupon).performClick();
        waitFor(() -> "获取优惠券链接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedProductRequestEndsTheWaitAndTapsDoNothing() throws Exception {
        Backend.stop();
        try {
            ProductInfoActivity a = open("560001000003", 1);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // None of these taps, nor scrolling to the bottom, may reopen the waiting dialog after
            // the product request has failed.
            for (int id : new int[] {R.id.play_btn, R.id.tv_get_coupon, R.id.iv_share}) {
                a.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的点击去抖到下一轮才放开
            }
            a.findViewById(R.id.scroll_view).scrollTo(0, 10000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void failedCouponLinkForShareEndsTheWaitAndSaysSo() throws Exception {
        ProductInfoActivity a = open("560001000020");
        waitFor(() -> !text(a, R.id.tv_title2).isEmpty());
        // The same failure toast must appear whether the coupon link is missing from the data or
        // Backend is down.
        assertEquals("获取优惠券链接失败", share(a));
        Backend.stop();
        try {
            assertEquals("获取优惠券链接失败", share(a));
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void failedTaoCodeShortUrlOrPictureEndsTheShareWait() throws Exception {
        try {
            ProductInfoActivity a = open("560001000020");
            waitFor(() -> !text(a, R.id.tv_title2).isEmpty());
            standin("560001000020", "aid", "act0020"); // 券链接有了，但转淘口令认不出商品
            standin("560001000020", "title", "改名的商品");
            // Each broken step has its own toast, error01 and then error03. A picture that cannot
            // be fetched ends the wait with no toast at all, which share reports as null.
            assertEquals("error01!", share(a));

            standin(null, "shareBase", ""); // 分享页地址不是网址，短链服务不给 urls
            ProductInfoActivity b = open("560001000001");
            waitFor(() -> !text(b, R.id.tv_title2).isEmpty());
            assertEquals("error03!", share(b));

            standin(null, "shareBase", "http://m.cms-backend.example/");
            standin("560001000001", "pic", "http://img.cms-backend.example/pic/none"); // 分享图片取不到
            ProductInfoActivity c = open("560001000001");
            waitFor(() -> !text(c, R.id.tv_title2).isEmpty());
            assertNull(share(c));
        } finally {
            // Stopping and starting again reloads Backend's data, undoing the standin changes even
            // if an assertion failed, so they do not leak into other tests.
            Backend.stop();
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
    }
}

/*
 * Tests the my tab of MainActivity. It covers the suggestion form, the cache size and clearing,
 * the tutorial link, the version check with its update dialog or up-to-date toast, and a version
 * reply arriving after the screen is destroyed. It also covers the order, cart and contact rows,
 * which behave differently once the shadow package manager has the Taobao or QQ package installed,
 * and app sharing as a link or as a QR picture that ZXing decodes back. Private MyFragment fields
 * are read through reflection with get and getInt.
 */
package com.zalvemex.cms_app.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.MainActivity;
import com.zalvemex.cms_app.ui.submit_suggestion.SubmitSuggestionActivity;
import com.zalvemex.cms_app.ui.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import standin.Backend;

public class MyFragmentTest extends AppTestBase {
    /**
     * Both the copied share text and the QR code in the shared picture must end with, or equal,
     * this link.
     */
    static final String SHARE_URL = "http://m.cms-backend.example/app/info?title=%E4%BC%98%E6%83%A0%E5%88%B8&id=YOUR_USER_ID&v=1.0";

    /** 启动主页并切到"我的" */
    static MainActivity openMy() {
        // Selecting rb_my switches the tab, and click idles the main looper so the fragment
        // transaction has run before the activity is returned.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a, R.id.rb_my);
        return a;
    }

    static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    static File write(File dir, int bytes) throws IOException {
        // Writes exactly bytes zero bytes to a file named after the size, for example f1024, and
        // returns the file so the test can later check it was deleted.
        File f = new File(dir, "f" + bytes);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    static long size(File dir) {
        // Files.walk also visits directories, so only regular file lengths are added up. Any error
        // returns -1, which can never match the displayed size, so the caller keeps waiting.
        try (Stream<Path> s = Files.walk(dir.toPath())) {
            return s.mapToLong(p -> p.toFile().isFile() ? p.toFile().length() : 0).sum();
        } catch (Exception e) {
            return -1;
        }
    }

    static int getInt(Field f, Object o) {
        // Unboxes the value and throws if the field does not hold an Integer.
        return (Integer) get(f, o);
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            // The checked exception is wrapped so that the helper can be called inside waitFor
            // lambdas.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void suggestionIsSentOnlyWhenTyped() {
        MainActivity a = openMy();
        click(a, R.id.rl_suggestion);
        SubmitSuggestionActivity s = Robolectric.buildActivity(SubmitSuggestionActivity.class, nextStarted()).setup().get();
        // Submitting with nothing typed only shows the prompt. After typing, the stored content
        // has its surrounding spaces trimmed, and Backend.suggestions must record exactly one
        // entry.
        s.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您的建议!", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.et_suggestion)).setText("  希望多些母婴券  ");
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.tv_submit).performClick();
        waitFor(s::isFinishing);
        assertEquals("提交成功,感谢您的建议!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.suggestions.size());
        assertEquals("希望多些母婴券", Backend.suggestions.get(0).get("content"));
    }

    @Test
    public void cacheSizeClearsAndVersionRowOffersUpdateOrIsLatest() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Puts 1 KB in the internal cache and 2 KB in the external cache. With nothing else
        // present, the label would read 3072 / 1024.0, that is 3.00KB.
        File[] mine = {write(c.getCacheDir(), 1024), write(c.getExternalCacheDir(), 2048)};
        MainActivity a = openMy();
        // 图片缓存在后台写入：切回"我的"直到显示的大小等于此刻两个缓存目录的实际大小
        waitFor(() -> {
            click(a, R.id.rb_home);
            click(a, R.id.rb_my);
            return text(a, R.id.tv_cache_size).equals(String.format("%.2fKB", (size(c.getCacheDir()) + size(c.getExternalCacheDir())) / 1024.0));
        });
        click(a, R.id.rl_clear_cache);
        // After clearing, the label reads 0KB rather than 0.00KB, and both written files must be
        // gone.
        assertEquals("0KB", text(a, R.id.tv_cache_size));
        assertFalse(mine[0].exists() || mine[1].exists());

        click(a, R.id.rl_tutorial);
        assertEquals(TutorialActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Backend reports version 1.1.0, newer than the installed app, so the label changes once
        // the check returns. Tapping the row is retried until the update dialog exists.
        waitFor(() -> text(a, R.id.tv_vision).equals("有新版本v1.1.0"));
        waitFor(() -> {
            click(a, R.id.rl_version);
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增喵喵说好物攻略\n2. 优化搜索体验\n3. 修复已知问题",
                ((TextView) d.findViewById(R.id.tv_context)).getText().toString());
        d.findViewById(R.id.tv_click).performClick();
        // The download button starts an intent whose data is the apk link.
        assertEquals("http://download.cms-backend.example/app/youhuiquan.apk", nextStarted().getDataString());

        // Raising the installed versionCode to 2 before opening a second MainActivity makes the
        // same server reply count as not newer. The test waits for the private upDataCode to reach
        // 2 so that the check has finished before the tap. Index 3 is where MyFragment sits in the
        // fragment list.
        shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName()).versionCode = 2;
        MainActivity b = openMy();
        Field upData = MyFragment.class.getDeclaredField("upDataCode");
        upData.setAccessible(true);
        MyFragment my = (MyFragment) b.getSupportFragmentManager().getFragments().get(3);
        waitFor(() -> getInt(upData, my) == 2);
        click(b, R.id.rl_version);
        assertEquals("已经是最新版本!", ShadowToast.getTextOfLatestToast());
        assertEquals("V1.0", text(b, R.id.tv_vision));

        // 版本信息在页面销毁后才到：不再碰已脱离的页面
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment left = (MyFragment) gone.get().getSupportFragmentManager().getFragments().get(3);
        gone.pause().stop().destroy();
        Field handler = MyFragment.class.getDeclaredField("handler"), bean = MyFragment.class.getDeclaredField("upDataBean");
        handler.setAccessible(true);
        bean.setAccessible(true);
        ((Handler) get(handler, left)).obtainMessage(0, get(bean, my)).sendToTarget();
        // Message 0 with the update bean taken from the live fragment is posted to the destroyed
        // fragment's handler. The test passes if handling it does not throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ordersCartAndContactGoToTaobaoAndQqOnlyWhenInstalled() {
        MainActivity a = openMy();
        click(a, R.id.ll_tb_order);
        // Without the Taobao package, the order row shows a toast and falls back to the in-app
        // TbOrderCartActivity page with the order URL. Without QQ, the contact row only shows a
        // toast.
        assertEquals("未安装淘宝客户端!", ShadowToast.getTextOfLatestToast());
        TbOrderCartActivity web = Robolectric.buildActivity(TbOrderCartActivity.class, nextStarted()).setup().get();
        assertEquals("淘宝", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        click(a, R.id.rl_contact);
        assertEquals("请检查您是否已安装qq!", ShadowToast.getTextOfLatestToast());

        install("com.taobao.taobao");
        install("com.tencent.mobileqq");
        // Once both packages are installed, the cart row opens the Taobao browser activity
        // directly with the cart URL as data.
        click(a, R.id.ll_tb_cart);
        Intent tb = nextStarted();
        assertEquals("com.taobao.browser.BrowserActivity", tb.getComponent().getClassName());
        assertEquals("https://h5.m.taobao.com/mlapp/cart.html", tb.getDataString());
        Intent[] qq = new Intent[1];
        // The contact tap is repeated until the started intent carries the uin from Backend, since
        // the contact number arrives asynchronously.
        waitFor(() -> {
            click(a, R.id.rl_contact);
            return (qq[0] = nextStarted()).getDataString().contains("uin=800012345&");
        });
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", qq[0].getDataString());
    }

    @Test
    public void shareAppAsLinkOrQrPicture() throws Exception {
        MainActivity a = openMy();
        click(a, R.id.rl_share);
        // Confirming the default choice shares a link. The dialog with the copy row appears only
        // once the link is ready.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_copyurl) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ll_wechat).performClick();
        assertEquals("未检测到微信客户端", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.ll_copyurl).performClick();
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        String clip = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertEquals("【优惠券】每日万款品质尖货,独家优惠券,抢到手软\n赶快下载畅享优惠吧\n" + SHARE_URL, clip);

        // This is the path where the shared picture is expected to be written.
        File pic = new File(Environment.getExternalStorageDirectory(), "youhuiquan/share_app.jpg");
        click(a, R.id.rl_share);
        Dialog choose = ShadowDialog.getLatestDialog();
        // Choosing the picture option leads to a third dialog, which is waited for as one that is
        // neither the chooser nor the earlier link dialog.
        choose.findViewById(R.id.rb_pic).performClick();
        choose.findViewById(R.id.tv_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != choose && ShadowDialog.getLatestDialog() != d);
        Bitmap bm = BitmapFactory.decodeFile(pic.getPath());
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        // Reads the pixels of the saved picture and decodes them with ZXing. The QR content must
        // equal SHARE_URL exactly.
        assertEquals(SHARE_URL, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText());

        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq).performClick();
        assertEquals("未检测到qq客户端", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests that drive MainActivity through its four bottom tabs, the update dialog and
 * its download, the ad banner, permission refusals, the stored run sign and the double-back exit.
 * Each test builds the activity with an ActivityController. It then idles the main looper
 * directly, or polls with waitFor while Backend answers the app's HTTP requests. Tab state is
 * checked by matching every fragment in the support FragmentManager against TABS: only the
 * fragment at the selected index may be visible. The first test installs LegacyStorageRequest as a
 * shadow so that the download request can name a public directory of any kind.
 */
package com.zalvemex.cms_app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.home.HomeFragment;
import com.zalvemex.cms_app.ui.miao_miao_shuo.MiaoShuoFragment;
import com.zalvemex.cms_app.ui.my.MyFragment;
import com.zalvemex.cms_app.ui.super_search.SearchFragment;
import com.zalvemex.cms_app.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {
    /**
     * The array index is the tab index used by assertShown and by the button array in the first
     * test, so both must keep the same order.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, MiaoShuoFragment.class, SearchFragment.class, MyFragment.class};

    /**
     * Idling first applies fragment transactions that are still posted to the looper. Fragments
     * whose class is not in TABS are skipped. For tab 2, SearchFragment must be visible and the
     * other three hidden, and a failure names the offending class.
     */
    private static void assertShown(MainActivity a, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            for (int i = 0; i < TABS.length; i++)
                if (TABS[i] == f.getClass()) assertEquals(f.getClass().getSimpleName(), i != tab, f.isHidden());
    }

    private static void click(MainActivity a, int id) {
        // The idle that follows lets the effects the click posted run before any assertion.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 目标 SDK 25 的应用在真机上仍是旧式存储，公共目录可取任意名字（Robolectric 按 SDK 35 只收标准目录） */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * This is the real request being shadowed; it is returned so that the builder chain
         * continues on the same object.
         */
        @RealObject DownloadManager.Request request;

        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Resolves the public directory for whatever dirType is passed, including non-standard
            // names, and hands it to the parent shadow's base-plus-subpath setter.
            setDestinationFromBase(Environment.getExternalStoragePublicDirectory(dirType), subPath);
            return request;
        }
    }

    @Test
    @Config(shadows = LegacyStorageRequest.class)
    public void tabsSwitchAndUpdateDialogEnqueuesDownload() {
        // Both permissions are granted before setup so the update flow can run; the next test
        // shows that refusing storage ends in a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertShown(a, 0);
        int[] buttons = {R.id.rb_home, R.id.rb_miao, R.id.rb_search, R.id.rb_my};
        // Counts down from the last tab because tab 0 is already shown, so every click in the loop
        // is a real change of tab.
        for (int i = 3; i >= 0; i--) {
            click(a, buttons[i]);
            assertShown(a, i);
        }
        // Selecting a tab from code must also move the check to the matching radio button, not
        // only swap fragments.
        a.onGetBottomPosition(2);
        assertShown(a, 2);
        assertTrue(((RadioButton) a.findViewById(R.id.rb_search)).isChecked());

        // Polls until the latest dialog exists and already contains the tv_context view, so the
        // text assertion below reads the update notes.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_context) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增喵喵说好物攻略\n2. 优化搜索体验\n3. 修复已知问题",
                ((TextView) d.findViewById(R.id.tv_context)).getText().toString());
        d.findViewById(R.id.tv_click).performClick();
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must be enqueued after the tap; waitFor keeps idling until the count
        // reaches 1.
        waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        assertEquals("http://download.cms-backend.example/app/youhuiquan.apk",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        // After two pause/resume cycles the receiver must still be registered only once, so
        // resuming does not add a second registration.
        c.pause().resume().pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver == a.receiver).count()); // 下载完成只提示安装一次
    }

    @Test
    public void adOpensItsUrlAndClosesAndRefusedStorageToasts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ad = a.findViewById(R.id.ll_ad);
        ImageView pic = (ImageView) a.findViewById(R.id.iv_ad);
        // The ad image loads asynchronously, so the wait needs both the visible container and a
        // drawable before the tap.
        waitFor(() -> ad.getVisibility() == View.VISIBLE && pic.getDrawable() != null);
        click(a, R.id.iv_ad);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://m.cms-backend.example/act/double11.html?from=app&id=1", view.getDataString());
        click(a, R.id.iv_close);
        assertEquals(View.GONE, ad.getVisibility());

        // Request code 1 with storage denied must end in the failure toast rather than an update
        // check.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取升级信息失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runSignIsReusedOnNextStartAndBackTwiceFinishes() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Request code 2 with phone state denied still produces a sign: 32 lowercase hex
        // characters stored under tjbiaoshi/md5. The second start, with the permission granted,
        // must keep the same stored value.
        first.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        String sign = Utils.getData(first, "tjbiaoshi", "md5");
        assertTrue(sign.matches("[0-9a-f]{32}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(sign, Utils.getData(a, "tjbiaoshi", "md5"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Idling 2.1 seconds puts the first press outside the exit window, so the next press
        // counts as a new first press and does not finish the activity; only the third press,
        // inside the window, does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }
}

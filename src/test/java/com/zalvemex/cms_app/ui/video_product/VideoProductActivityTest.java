/*
 * Checks the video product list. It loads eight products, and refresh empties the list and reloads
 * it. Playing on a mobile network first asks for confirmation in a dialog, back closes the player
 * without leaving the screen, and a title opens the product page marked as video. The second test
 * stops the backend to check that a failed load ends the wait, and that reaching the end asks for
 * page 2 once.
 */
package com.zalvemex.cms_app.ui.video_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.Backend;

public class VideoProductActivityTest extends AppTestBase {

    @Test
    public void listsVideoProductsAndPlaysOneAfterTheMobileNetworkDialog() {
        VideoProductActivity a = Robolectric.buildActivity(VideoProductActivity.class).setup().get();
        // A connected mobile network is set so that the play button brings up the confirmation
        // dialog that is clicked below.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        a.onRefresh();
        // onRefresh clears the list at once, before the reload arrives, so the count is 0 right
        // after the call.
        assertEquals(0, rv.getAdapter().getItemCount());
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        // Measuring and laying out by hand at 480 by 2000 creates a view holder for position 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一次性垃圾袋家用", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.play_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_play).performClick();
        ViewGroup player = (ViewGroup) a.findViewById(R.id.video_player);
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(video.isPlaying());
        assertEquals("http://video.cms-backend.example/v/38.mp4", shadowOf(video).getVideoURIString());
        // With the player open, back hides and stops it, and isFinishing stays false, so the key
        // does not close the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, player.getVisibility());
        assertFalse(video.isPlaying());
        assertFalse(a.isFinishing());

        row.findViewById(R.id.tv_title).performClick();
        Intent next = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("560001000038", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("isVideo", 0));
    }

    @Test
    public void aFailedLoadStopsTheWaitAndTheEndAsksForOneNextPage() throws Exception {
        VideoProductActivity a;
        Backend.stop();
        try {
            a = Robolectric.buildActivity(VideoProductActivity.class).setup().get();
            // The latest dialog after setup must be dismissed once the load fails.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swipeLayout);
            swipe.setRefreshing(true);
            a.onRefresh();
            // Refreshing is switched on by hand so the test can see the failed reload switch it
            // off.
            waitFor(() -> !swipe.isRefreshing());
        } finally {
            Backend.start(Integer.getInteger("http.proxyPort"));
        }
        // 只有 8 条：滑到底时适配器的加载更多与滚动监听都只该要第 2 页一次，之后不再请求
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        a.onRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        // Two seconds of looper time let the smooth scroll reach row 7. page, read by reflection,
        // must then be 2.
        rv.smoothScrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Field page = VideoProductActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals(2, page.getInt(a));
    }
}

/*
 * Tests SplashActivity's countdown, its skip tap, the guide picture tap and the back press, each
 * on a fresh activity, checking what it starts through nextStarted. The second test reaches
 * Backend's static data by reflection, clears its guide entry and restores it in finally so that
 * later tests see the original data.
 */
package com.zalvemex.cms_app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import java.time.Duration;

import standin.Backend;

public class SplashActivityTest extends AppTestBase {
    @Test
    public void countdownOrSkipOpensMainAndGuidePictureOpensProduct() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 1.1 seconds at least one countdown tick has run, so the label shows seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(((TextView) splash.findViewById(R.id.tv_time)).getText().toString().endsWith("s"));
        // Three more seconds runs the countdown to its end, which starts MainActivity and finishes
        // the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SplashActivity skip = Robolectric.buildActivity(SplashActivity.class).setup().get();
        skip.findViewById(R.id.tv_time).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(skip.isFinishing());

        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The guide picture arrives asynchronously, so the tap is repeated on each poll until one
        // of the taps finishes the activity.
        waitFor(() -> {
            guide.findViewById(R.id.iv_guide).performClick();
            return guide.isFinishing();
        });
        Intent product = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("560001000003", product.getStringExtra("id"));
        assertEquals(0, product.getIntExtra("isVideo", -1));
        assertEquals(1, product.getIntExtra("openFlag", -1));
        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
        back.get().onBackPressed();
        back.pause().stop().destroy();
        // Five idle seconds is longer than the countdown, so any timer still running from the
        // earlier splashes would start something here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted()); // the skipped, the guide and the left splash's countdowns open nothing more
    }

    @Test
    public void withoutGuidePictureTapOpensNothingAndCountdownGoesHome() throws Exception {
        // Reflection on Backend's static field d; the guide field inside it is set to null for
        // this test only.
        Field df = Backend.class.getDeclaredField("d");
        df.setAccessible(true);
        Object data = df.get(null);
        Field guide = data.getClass().getDeclaredField("guide");
        guide.setAccessible(true);
        Object saved = guide.get(data);
        guide.set(data, null);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Keeps tapping for 1.5 seconds while replies are processed; no tap may start anything
            // without a guide picture.
            long until = System.currentTimeMillis() + 1500;
            waitFor(() -> {
                splash.findViewById(R.id.iv_guide).performClick();
                return System.currentTimeMillis() > until;
            });
            assertNull(nextStarted());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The countdown still runs to its end and opens MainActivity.
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            guide.set(data, saved);
        }
    }
}

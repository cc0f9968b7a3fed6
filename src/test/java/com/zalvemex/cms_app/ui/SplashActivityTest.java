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

import java.time.Duration;

public class SplashActivityTest extends AppTestBase {
    @Test
    public void countdownOrSkipOpensMainAndGuidePictureOpensProduct() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(((TextView) splash.findViewById(R.id.tv_time)).getText().toString().endsWith("s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SplashActivity skip = Robolectric.buildActivity(SplashActivity.class).setup().get();
        skip.findViewById(R.id.tv_time).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(skip.isFinishing());

        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> {
            guide.findViewById(R.id.iv_guide).performClick();
            return guide.isFinishing();
        });
        Intent product = nextStarted();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("560001000003", product.getStringExtra("id"));
        assertEquals(0, product.getIntExtra("isVideo", -1));
        assertEquals(1, product.getIntExtra("openFlag", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted()); // the skipped and the guide splash's countdowns open nothing more
    }
}

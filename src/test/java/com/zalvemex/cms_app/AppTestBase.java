package com.zalvemex.cms_app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.Backend;

/** Starts the backend stand-in for each test class and lets the main looper run until the app has its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Integer.getInteger returns null when the http.proxyPort property is unset; the app's
        // HTTP requests go through this port, so Backend answers them.
        Backend.start(Integer.getInteger("http.proxyPort"));
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stop();
    }

    /** Lets ButterKnife's click debouncer re-enable itself (it posts to the main looper) before the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (xUtils posts its callbacks there) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 seconds; fail() throws, which ends the loop.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // idle() only runs what is already queued, so the short sleep lets background
                // request threads post their replies before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** 拖到 toY 再松手：滚动停在那里（列表的滚动监听触发），适配器绑定到的最后一条（加载更多触发） */
    public static void dragToEnd(RecyclerView rv, int toY) {
        long t = SystemClock.uptimeMillis();
        // Down at y 300, then through 250 to toY; a large negative toY such as -5000 drags far
        // past the end of the list.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 250, 0)); // 头部的轮播先交出触摸
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, toY, 0));
        // Runs the scroll-state and load-more callbacks that the drag queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        // Each call removes one intent from the queue, so calling it repeatedly drains the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

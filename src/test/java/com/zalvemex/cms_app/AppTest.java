package com.zalvemex.cms_app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartsWithXUtils() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(x.http());
    }
}

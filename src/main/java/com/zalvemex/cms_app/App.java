/*
 * Keeps the running Application in a static field for getInstance and initializes xUtils once when
 * the process starts.
 */
package com.zalvemex.cms_app;

import android.app.Application;

import org.xutils.x;

/**
 * 类名：App
 * 描述：应用入口，初始化xUtils
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    public static App getInstance() {
        return instance;
    }
}

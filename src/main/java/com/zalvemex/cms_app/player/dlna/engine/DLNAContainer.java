/*
 * Eagerly created, process-wide singleton that holds a device list. The private constructor stops
 * other instances, and clear is synchronized on the instance.
 */
package com.zalvemex.cms_app.player.dlna.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：DLNAContainer 描述：保存搜索到的 DLNA 设备（单例）
 */
public class DLNAContainer {
    private static final DLNAContainer INSTANCE = new DLNAContainer();
    private final List<Object> mDevices = new ArrayList<>();

    private DLNAContainer() {
    }

    public static DLNAContainer getInstance() {
        return INSTANCE;
    }

    /** 清空设备列表 */
    public synchronized void clear() {
        mDevices.clear();
    }
}

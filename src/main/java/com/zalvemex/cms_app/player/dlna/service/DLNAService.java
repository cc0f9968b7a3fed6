package com.zalvemex.cms_app.player.dlna.service;

// No real DLNA discovery here: a TV renderer is a device and is not rebuilt; the service only keeps its start/stop life cycle.

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalvemex.cms_app.player.dlna.engine.DLNAContainer;

/**
 * 类名：DLNAService 描述：DLNA 设备搜索服务
 */
public class DLNAService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // The list is cleared before super.onDestroy, so a later start begins with no devices.
        DLNAContainer.getInstance().clear();
        super.onDestroy();
    }
}

/*
 * Sends one mark value to /api/watermark/read through the connection form without an entity class,
 * with the true flag.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class WatermarkRead {
    public WatermarkRead(String mark, LifecycleListener listener) {
        new BaseNetConnection<>("/api/watermark/read", true, listener, new String[]{
                "mark", mark
        }).execute();
    }
}

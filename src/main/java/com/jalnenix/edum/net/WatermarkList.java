/*
 * Requests a page of WorkEntity items from /api/watermark/getList.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.WorkEntity;

public class WatermarkList {
    /**
     * Unlike the other list requests, page arrives as a String and is sent unchanged, while limit
     * is converted, so limit 20 goes out as "20".
     */
    public WatermarkList(String page, String user_id, int limit, LifecycleListener listener) {
        new BaseNetConnection<>(WorkEntity.class, EntityType.List, null, "/api/watermark/getList", true,
                listener, new String[]{
                "page", page,
                "user_id", user_id,
                "limit", limit + ""
        }).execute();
    }
}

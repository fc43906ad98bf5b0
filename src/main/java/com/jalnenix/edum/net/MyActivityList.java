package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.ActivityEntity;

public class MyActivityList {
    /**
     * Sends only paging. limit and page go out as decimal text.
     */
    public MyActivityList(int limit, int page, LifecycleListener listener) {
        new BaseNetConnection<>(ActivityEntity.class, EntityType.List,
                null, "/api/activity/getMyList", true, listener, new String[]{
                "limit", limit + "",
                "page", page + ""
        }).execute();
    }
}

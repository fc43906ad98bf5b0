package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.ActivityEntity;

public class MyActivityList {
    /**
     * Sends the search text q (none when null) and paging. limit and page go out as decimal text.
     */
    public MyActivityList(String q, int limit, int page, LifecycleListener listener) {
        new BaseNetConnection<>(ActivityEntity.class, EntityType.List,
                null, "/api/activity/getMyList", true, listener, new String[]{
                "q", q,
                "limit", limit + "",
                "page", page + ""
        }).execute();
    }
}

/*
 * Requests a page of news from /api/post/getList as NewsEntity items.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.NewsEntity;

public class NewsList {
    /**
     * Sends q and category_id, then limit and page as decimal text, so page 1 with limit 15 goes
     * out as "1" and "15".
     */
    public NewsList(String q, String category_id, int limit, int page, LifecycleListener listener) {
        new BaseNetConnection<>(NewsEntity.class, EntityType.List,
                null, "/api/post/getList", true, listener, new String[]{
                "q", q,
                "category_id", category_id,
                "limit", limit + "",
                "page", page + ""
        }).execute();
    }
}

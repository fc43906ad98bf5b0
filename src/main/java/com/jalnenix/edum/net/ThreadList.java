/*
 * Requests a page from /api/thread/getList, choosing a type value and an entity class together:
 * blogList pairs "2" with BlogEntity and threadListByCategory pairs "1" with ThreadEntity.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.BlogEntity;
import com.jalnenix.edum.entity.ThreadEntity;

public class ThreadList {
    /**
     * The raw Class parameter lets either entity type through at the cost of an unchecked generic
     * call, which the annotation hides.
     */
    @SuppressWarnings("unchecked")
    public ThreadList(Class entityClass, String category_id, String user_id, String q, String type, int limit, int page, LifecycleListener listener) {
        // Pairs go out as category_id, user_id, type and q, then limit and page as decimal text,
        // so limit 10 is sent as "10". It uses the false flag, unlike ThreadDetail.
        new BaseNetConnection<>(entityClass, EntityType.List,
                null, "/api/thread/getList", false, listener, new String[]{
                "category_id", category_id,
                "user_id", user_id,
                "type", type,
                "q", q,
                "limit", limit + "",
                "page", page + ""
        }).execute();
    }

    public static void blogList(String category_id, String user_id, String q, int limit, int page, LifecycleListener listener) {
        new ThreadList(BlogEntity.class, category_id, user_id, q, "2", limit, page, listener);
    }

    public static void threadListByCategory(String category_id, String user_id, String q, int limit, int page, LifecycleListener listener) {
        new ThreadList(ThreadEntity.class, category_id, user_id, q, "1", limit, page, listener);
    }
}

/*
 * Fetches thread categories from /api/thread/getCategory as a map of CategoryEntity;
 * BookCategoryList, by contrast, passes no entity class and EntityType.None.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.CategoryEntity;

public class ThreadCategoryList {
    public ThreadCategoryList(LifecycleListener listener) {
        new BaseNetConnection<>(CategoryEntity.class, EntityType.Map,
                null, "/api/thread/getCategory", false, listener).execute();
    }
}

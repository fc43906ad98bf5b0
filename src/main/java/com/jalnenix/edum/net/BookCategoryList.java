/*
 * Fetches book categories from /api/book/getCategory with no entity class, EntityType.None and no
 * request arguments at all.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;

public class BookCategoryList {
    public BookCategoryList(LifecycleListener listener) {
        new BaseNetConnection<>(null, EntityType.None,
                null, "/api/book/getCategory", false, listener).execute();
    }
}

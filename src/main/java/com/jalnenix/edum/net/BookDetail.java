/*
 * Fetches one book by id from /api/book/getOne as a single BookEntity, using the same "record"
 * setup as the other detail requests in this package.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.BookEntity;

public class BookDetail {
    public BookDetail(String id, LifecycleListener listener) {
        new BaseNetConnection<>(BookEntity.class, EntityType.Object,
                "record", "/api/book/getOne", true, listener, new String[]{
                "id", id
        }).execute();
    }
}

/*
 * Fetches one message by id from /api/message/getOne as a single MessageEntity; the connection is
 * built and started in one step, so the instance holds nothing.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.MessageEntity;

public class MessageDetail {
    public MessageDetail(String id, LifecycleListener listener) {
        new BaseNetConnection<>(MessageEntity.class, EntityType.Object,
                "record", "/api/message/getOne", true, listener, new String[]{
                "id", id
        }).execute();
    }
}

/*
 * Requests a page of messages from /api/message/getList as MessageEntity items; the constructor
 * takes every filter, and the four static helpers each fix one filter and leave the others null.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.MessageEntity;

public class MessageList {
    /**
     * The teacher_id argument is sent under the name "create_by", not "teacher_id".
     */
    public MessageList(String target_type, String readed, String teacher_id, int limit, int page, LifecycleListener listener) {
        new BaseNetConnection<>(MessageEntity.class, EntityType.List,
                null, "/api/message/getList", true, listener, new String[]{
                "target_type", target_type,
                "readed", readed,
                "create_by", teacher_id,
                "limit", limit + "",
                "page", page + ""
        }).execute();
    }

    public static void workMessageList(int limit, int page, LifecycleListener listener) {
        new MessageList("work", null, null, limit, page, listener);
    }

    /**
     * Fixes readed to "1" and asks for page 1 with a limit of 1, so only one item is requested.
     */
    public static void unreadMessageList(LifecycleListener listener) {
        new MessageList(null, "1", null, 1, 1, listener);
    }

    public static void threadMessageList(int limit, int page, LifecycleListener listener) {
        new MessageList("thread", null, null, limit, page, listener);
    }

    public static void teacherMessageList(int limit, int page, LifecycleListener listener) {
        // Puts "2" into the create_by pair through the teacher_id parameter.
        new MessageList(null, null, "2", limit, page, listener);
    }
}

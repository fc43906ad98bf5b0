/*
 * Deletes every message of one target type in a single call. The three helpers fix the type to
 * "work", "thread" or "system" and need nothing but the listener.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class MessageDeleteAllRequest {
	public MessageDeleteAllRequest(String targetType, LifecycleListener listener) {
		new BaseNetConnection<>("/api/message/deleteAll", true, listener
				, "target_type", targetType).execute();
	}

	public static void deleteWorkMessages(LifecycleListener listener) {
		new MessageDeleteAllRequest("work", listener);
	}

	public static void deleteThreadMessages(LifecycleListener listener) {
		new MessageDeleteAllRequest("thread", listener);
	}

	public static void deleteSystemMessages(LifecycleListener listener) {
		new MessageDeleteAllRequest("system", listener);
	}
}

/*
 * Deletes one message by id through /api/message/delete; constructing the object starts the
 * request.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class MessageDeleteRequest {
	public MessageDeleteRequest(String id, LifecycleListener listener) {
		new BaseNetConnection<>("/api/message/delete", true, listener
				, "id", id).execute();
	}
}

/*
 * Posts a digg of the given type on a target through the connection constructor that takes no
 * entity class, so no result type is named; saveWorkDigg fixes the target to "work".
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class DiggSaveRequest {
	public DiggSaveRequest(String targetType, String targetId, String type, LifecycleListener listener) {
		new BaseNetConnection<>("/api/digg/save", true, listener
				, "target_type", targetType, "target_id", targetId, "type", type).execute();
	}

	public static void saveWorkDigg(String workId, String type, LifecycleListener listener) {
		new DiggSaveRequest("work", workId, type, listener);
	}
}

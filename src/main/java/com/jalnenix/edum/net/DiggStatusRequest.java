/*
 * Asks whether a digg of the given type exists on a target, and checkWorkDigg fixes the target to
 * "work".
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class DiggStatusRequest {
	public DiggStatusRequest(String targetType, String targetId, String type, LifecycleListener listener) {
		BaseNetConnection bnc = new BaseNetConnection<>("/api/digg/isDigg", true, listener
				, "target_type", targetType, "target_id", targetId, "type", type);
		// Silent is set before execute() so the flag is already in place when the request starts.
		bnc.setSilent(true);
		bnc.execute();
	}

	public static void checkWorkDigg(String workId, String type, LifecycleListener listener) {
		new DiggStatusRequest("work", workId, type, listener);
	}
}

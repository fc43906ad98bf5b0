/*
 * Asks /api/activity/isJoin about one activity_id, using the connection form that takes no entity
 * class, as a silent request.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class ActivityJoinCheck {
    public ActivityJoinCheck(String activity_id, LifecycleListener listener) {
        BaseNetConnection con = new BaseNetConnection<>("/api/activity/isJoin", true, listener, new String[]{
                "activity_id", activity_id
        });
        // Silent mode is set on the connection before execute() is called.
        con.setSilent(true);
        con.execute();
    }
}

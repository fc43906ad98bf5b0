/*
 * Asks /api/user/getMobileCode for the given mobile number; it sends only that one pair, with the
 * false flag.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class MobileCodeRequest {
    public MobileCodeRequest(String mobile, LifecycleListener listener) {
        new BaseNetConnection<>("/api/user/getMobileCode", false, listener, new String[]{
                "mobile", mobile
        }).execute();
    }
}

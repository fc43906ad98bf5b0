/*
 * Sends a mobile number with its code to /api/user/checkMobileCode, passing false where most
 * requests here pass true.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class MobileCodeCheck {
    public MobileCodeCheck(String mobile, String code, LifecycleListener listener) {
        new BaseNetConnection<>("/api/user/checkMobileCode", false, listener, new String[]{
                "mobile", mobile,
                "code", code
        }).execute();
    }
}

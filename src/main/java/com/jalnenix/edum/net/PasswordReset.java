/*
 * Sends a mobile number and a new password to /api/user/findPassword with the false flag, through
 * the connection form without an entity class.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;

public class PasswordReset {
    public PasswordReset(String mobile, String password, LifecycleListener listener) {
        new BaseNetConnection<>(
                "/api/user/findPassword", false, listener, new String[]{
                "mobile", mobile,
                "password", password
        }).execute();
    }
}

/*
 * Registers an account at /api/user/register and requests a single UserEntity back.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.UserEntity;

public class UserRegister {

    /**
     * Passes "user" where the detail requests pass "record", and sends username, password, mobile
     * and type as pairs with the false flag.
     */
    public UserRegister(String username, String password, String mobile, String type, LifecycleListener listener) {
        new BaseNetConnection<>(UserEntity.class, EntityType.Object,
                "user", "/api/user/register", false, listener, new String[]{
                "username", username,
                "password", password,
                "mobile", mobile,
                "type", type
        }).execute();
    }
}

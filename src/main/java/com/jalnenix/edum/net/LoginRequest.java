/*
 * Logs in with a username and password and reads back one UserEntity, passing "user" where
 * CommentSaveRequest passes "record", and false where the comment requests pass true.
 */
package com.jalnenix.edum.net;

import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.BaseNetConnection.EntityType;
import com.jalnenix.edum.entity.UserEntity;

public class LoginRequest {
	public LoginRequest(String username, String password, LifecycleListener listener) {
		new BaseNetConnection<>(UserEntity.class, EntityType.Object, "user", "/api/user/login", false, listener, "username", username
				, "password", password).execute();
	}
}

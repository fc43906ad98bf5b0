/*
 * Handles the login response. It stores the returned user and token in the static UserEntity
 * fields and records the typed account and password on that user. It then saves the user to the
 * local database and asks the fragment to load the user's details by id.
 */
package com.jalnenix.edum.fragment;

import org.json.JSONObject;

import app.contract.LifecycleListener;
import app.db.EntityStore;
import com.jalnenix.edum.entity.UserEntity;
import net.NetResult;

class LoginCallback implements LifecycleListener {
    final LoginFgm fragment;

    LoginCallback(LoginFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            UserEntity.loginUser = (UserEntity)result.data;
            // The token is read from result.extra as a JSON object under user_token.
            UserEntity.token = ((JSONObject)result.extra).optString("user_token");
            UserEntity.loginUser.setAcct(fragment.accountInput.getText().toString());
            UserEntity.loginUser.setPwd(fragment.passwordInput.getText().toString());
            // The database is opened only around this save and closed right after it.
            EntityStore.openDatabase();
            UserEntity.loginUser.getSqliteMapping().save();
            EntityStore.closeDatabase();

            // The numeric id is turned into a string by concatenation before being passed on.
            fragment.loadUserDetail(UserEntity.loginUser.id + "");
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}

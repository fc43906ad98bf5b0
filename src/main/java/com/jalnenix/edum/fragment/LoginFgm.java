/*
 * Login screen. initViews hides the header, gives the login, register and forget buttons one click
 * listener, and then tries to load a saved UserEntity from the local database. If a record loads,
 * its account and password fill the inputs and login starts at once. login sends whatever the
 * inputs hold at that moment to LoginRequest, with a callback that holds this fragment. onCreate
 * posts no "notify_create", so the onUpdate case for that tag does not run from here.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.LoginRequest;
import com.jalnenix.edum.net.UserDetail;
import com.jalnenix.edum.util.PreferenceUtil;

import entities.NotifyUpdateEntity;

import app.db.EntityStore;

import view.CEditText;

public class LoginFgm extends BaseFragment {
    //views
    CEditText accountInput, passwordInput;

    //events
    private View.OnClickListener clickListener = new LoginClickListener(this);

    private void initViews() {
        setTitle(getString(R.string.login));
        headerView.setVisibility(View.INVISIBLE);
        // Removing the listener means the hidden header does not react to taps.
        headerView.setOnClickListener(null);
        accountInput = findView(R.id.etCount);
        passwordInput = findView(R.id.etPassword);
        findView(R.id.loginButton).setOnClickListener(clickListener);
        findView(R.id.registerButton).setOnClickListener(clickListener);
        findView(R.id.forgetButton).setOnClickListener(clickListener);
        PreferenceUtil.read(getAppContext(), "acct");
        PreferenceUtil.read(getAppContext(), "pwd");
        UserEntity user = new UserEntity();
        // The database is open only around the load and the auto-login that follows it. If
        // anything in between throws, closeDatabase is skipped and the exception reaches
        // handleError in onCreate.
        EntityStore.openDatabase();
        // load fills this new entity from the stored record. If it returns false, the inputs stay
        // empty and no login is attempted.
        boolean result = user.getSqliteMapping().load();
        if (result) {
            accountInput.setText(user.getAcct());
            passwordInput.setText(user.getPwd());
            login();
        }
        EntityStore.closeDatabase();
    }

    final void login() {
        // The input text is read when login is called, so the auto-login in initViews uses the
        // values set just before it.
        new LoginRequest(accountInput.getText().toString(), passwordInput.getText().toString(), new LoginCallback(this));
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    /**
     * Fetches user details for the given user id and passes the result to the completion callback.
     */
    public void loadUserDetail(String userId) {
        new UserDetail(userId, new LoginCompleteCallback(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.ly_login);
        super.onCreate(savedInstanceState);

        try {
            initViews();

        } catch (Exception ex) {
            handleError(ex);
        }
    }
}

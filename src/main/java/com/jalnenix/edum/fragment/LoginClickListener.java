/*
 * Handles the login page buttons. Register and forgot open their pages. Login checks that both
 * fields are filled, stores the account in preferences and then starts the login request.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.util.PreferenceUtil;

class LoginClickListener implements View.OnClickListener {
    final LoginFgm fragment;

    LoginClickListener(LoginFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.registerButton:
                    fragment.showFragment(new RegisterFgm());
                    break;

                case R.id.forgetButton:
                    fragment.showFragment(new ForgotFgm());
                    break;

                case R.id.loginButton:
                    // Taps made while the fragment is busy are ignored.
                    if(!fragment.isBusy()) {
                        // The account is checked before the password, so when both are empty only
                        // the account hint appears. Nothing is trimmed here, so spaces alone count
                        // as filled.
                        if(TextUtils.isEmpty(fragment.accountInput.getText())) {
                            fragment.showToast(R.string.hint_login_account);
                            break;
                        }else if(TextUtils.isEmpty(fragment.passwordInput.getText())) {
                            fragment.showToast(R.string.hint_login_password);
                            break;
                        }
                        // The account is stored under acct before login() runs, so it stays stored
                        // even if the login then fails.
                        PreferenceUtil.putString(fragment.getContext(), "acct", fragment.accountInput.getText().toString());
                        PreferenceUtil.putString(fragment.getContext(), "pwd", null); // no password kept in plain text
                        fragment.login();
                    }
                    break;
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}

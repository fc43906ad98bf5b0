/*
 * Validates the forgot-password form before any request goes out: the reset button checks the
 * phone and the code and then calls verifyCode, while the code button checks only the phone and
 * then calls sendCode. Any exception goes to handleError.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;

class ForgotClickListener implements View.OnClickListener {

    final ForgotFgm fragment;

    ForgotClickListener(ForgotFgm fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()){
                case R.id.resetButton:
                    // A reset tap while a request is running is dropped.
                    if (fragment.isBusy()) return;
                    String accountNumber = fragment.accountInput.getText().toString().trim();
                    String code = fragment.codeInput.getText().toString().trim();
                    // An empty or malformed phone shows the same error; a valid one is 1, then a
                    // digit 3 to 9, then nine more digits, so 13000000000 passes and 12000000000
                    // fails.
                    if (TextUtils.isEmpty(accountNumber)) fragment.showToast(R.string.validate_error_phone);
                    else if(!accountNumber.matches("^1[3-9]\\d{9}$")) fragment.showToast(R.string.validate_error_phone);
                    else if (TextUtils.isEmpty(code)) fragment.showToast(R.string.validate_error_code);
                    else fragment.verifyCode();
                    break;
                // The code button has no busy check and reads the account field again by itself.
                case R.id.codeButton:
                    accountNumber = fragment.accountInput.getText().toString().trim();
                    if (TextUtils.isEmpty(accountNumber)) fragment.showToast(R.string.validate_error_phone);
                    else if(!accountNumber.matches("^1[3-9]\\d{9}$")) fragment.showToast(R.string.validate_error_phone);
                    else fragment.sendCode();
                    break;
            }
        }catch (Exception ex){fragment.handleError(ex);}
    }
}

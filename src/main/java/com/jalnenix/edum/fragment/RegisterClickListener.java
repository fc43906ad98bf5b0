/*
 * Handles clicks on the registration screen. The get-code and submit buttons both rebuild
 * registerEntity from the form and check name, mobile and password in that order, stopping with a
 * toast at the first failure. The get-code button then requests a mobile code, and submit
 * registers. The agreement link opens AgreementFgm, and any exception goes to handleError.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.RegisterEntity;

class RegisterClickListener implements View.OnClickListener {

    final RegisterFgm fragment;

    RegisterClickListener(RegisterFgm fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                // This case falls through into submit_btn, so both buttons share the same
                // validation.
                case R.id.mobile_get_btn:

                case R.id.submit_btn:

                    if (!this.fragment.isBusy()) {

                        // A fresh entity is built on every tap, so the fragment holds the last
                        // values tapped even when validation fails.
                        this.fragment.registerEntity = new RegisterEntity();

                        this.fragment.registerEntity.name = fragment.nameEdit.getText().toString().trim();

                        this.fragment.registerEntity.mobile = fragment.mobileEdit.getText().toString().trim();

                        this.fragment.registerEntity.pass = fragment.passEdit.getText().toString().trim();

                        // A checked roleRadio gives role 2; otherwise the role is 1.
                        this.fragment.registerEntity.role = fragment.roleRadio.isChecked() ? 2 : 1;

                        // The fields are trimmed first, so input made only of spaces counts as
                        // empty.
                        if (TextUtils.isEmpty(this.fragment.registerEntity.name)) {

                            this.fragment.showToast(R.string.invalid_name);

                            break;

                        }

                        if (TextUtils.isEmpty(this.fragment.registerEntity.mobile)) {

                            this.fragment.showToast(R.string.invalid_mobile);

                            break;

                        }

                        // The mobile must be 11 digits: a 1, then a digit from 3 to 9, then nine
                        // more digits. For example, 13812345678 passes, while 12812345678 and
                        // 1381234567 fail.
                        if (!this.fragment.registerEntity.mobile.matches("^1[3-9]\\d{9}$")) {

                            this.fragment.showToast(R.string.invalid_mobile);

                            break;

                        }

                        // The password is only checked for being non-empty after trimming.
                        if (TextUtils.isEmpty(this.fragment.registerEntity.pass)) {

                            this.fragment.showToast(R.string.invalid_pass);

                            break;

                        }

                        // The mobile button sends a code instead; the code screen then registers.
                        if (v.getId() == R.id.mobile_get_btn) {

                            this.fragment.requestMobileCode();

                            break;

                        }

                        this.fragment.submitRegister();

                    }

                    break;

                // This case sits outside the isBusy() guard, so it works even while busy.
                case R.id.tvAgreement:

                    // The agreement link is not guarded by isBusy().
                    this.fragment.showFragment(new AgreementFgm());

                    break;

            }

        } catch (Exception ex) {

            this.fragment.handleError(ex);

        }

    }
}

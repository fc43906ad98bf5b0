/*
 * Handles the next button on the verification code screen. A blank code shows a hint toast;
 * otherwise sendVCode runs, and errors go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;

class VCodeClickListener implements View.OnClickListener {

    final VCodeFgm vCodeFgm;

    VCodeClickListener(VCodeFgm vCodeFgm) {

        this.vCodeFgm = vCodeFgm;
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                case R.id.btn_next:

                    // The text is trimmed first, so input of only spaces such as "  " counts as
                    // empty.
                    if (TextUtils.isEmpty(vCodeFgm.codeInput.getText().toString().trim())) {

                        vCodeFgm.showToast(R.string.empty_input_vcode);

                    } else {

                        vCodeFgm.sendVCode();
                    }
                    break;
            }
        } catch (Exception e) {

            vCodeFgm.handleError(e);
        }
    }
}

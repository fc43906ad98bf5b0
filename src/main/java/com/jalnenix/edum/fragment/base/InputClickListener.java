/*
 * Handles taps on BaseInputFgm's mask, emoji toggle and send button. The mask closes the input
 * bar, the toggle swaps between the emoji panel and the keyboard, and send passes the trimmed text
 * to onSend along with the comment being replied to, if there is one.
 */
package com.jalnenix.edum.fragment.base;

import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;

class InputClickListener implements View.OnClickListener {
    final BaseInputFgm fgm;

    InputClickListener(BaseInputFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.stu_input_mask:
                    fgm.hideInputPanel();
                    break;
                case R.id.stu_smile_toggle:
                    // Showing the emoji panel drops the keyboard and hiding the panel brings the
                    // keyboard back, so the two never stack.
                    boolean show = !fgm.smileToggle.isSelected();
                    fgm.smileToggle.setSelected(show);
                    fgm.smilePanel.setVisibility(show ? View.VISIBLE : View.GONE);
                    if (show) {
                        BaseInputFgm.callReleaseKeyboard(fgm);
                    } else {
                        BaseInputFgm.callAcquireKeyboard(fgm);
                    }
                    break;
                case R.id.stu_send:
                    String content = fgm.inputEdit.getText().toString().trim();
                    // Text made only of whitespace counts as empty, so a toast is shown and
                    // nothing is sent.
                    if (TextUtils.isEmpty(content)) {
                        fgm.showToast(R.string.stu_please_input_content);
                    } else {
                        // Integer.MIN_VALUE means no comment was picked, so the message goes out
                        // with a null referred item.
                        if (fgm.selectedPosition == Integer.MIN_VALUE) {
                            fgm.onSend(fgm.inputEdit.getText().toString().trim(), null);
                        } else {
                            fgm.onSend(fgm.inputEdit.getText().toString().trim(), fgm.adapter.getItem(fgm
                                    .selectedPosition));
                        }
                        // The box is cleared after onSend returns; the bar stays open until the
                        // subclass closes it, for example through addReply or addItemAt.
                        fgm.inputEdit.setText("");
                    }
                    break;
            }
        } catch (Exception e) {
            fgm.handleError(e);
        }
    }
}

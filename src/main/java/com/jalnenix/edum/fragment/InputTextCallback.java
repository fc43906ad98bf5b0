/*
 * Links an InputFgm editor to a text view on the student info screen. The editor starts with the
 * view's current text, and on submit the edited text is copied back.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.fragment.common.InputFgm;
import com.jalnenix.edum.fragment.common.InputFgmCallback;

import view.CEditText;
import view.CTextView;

class InputTextCallback implements InputFgmCallback {

    final StudentInfoFgm host;
    final String hint;
    final CTextView sourceView;
    final InputFgm inputFragment;

    InputTextCallback(StudentInfoFgm host, String hint, CTextView view, InputFgm fgm) {
        this.host = host;
        this.hint = hint;
        this.sourceView = view;
        this.inputFragment = fgm;

    }

    @Override
    public void onEditTextCreated(CEditText editText) {
        // Single line, with the hint given at construction.
        editText.setMaxLines(1);
        editText.setHint(hint);
        // The current value is trimmed when loaded. The submitted text is written back as typed.
        editText.setText(sourceView.getText().toString().trim());
    }

    @Override
    public void onEditTextSubmit(CEditText editText) {
        // The input fragment is closed first, and the view is then set from the editText this
        // method still holds.
        inputFragment.safeBack();
        sourceView.setText(editText.getText().toString());
    }
}

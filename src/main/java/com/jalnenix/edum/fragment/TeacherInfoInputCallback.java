/*
 * Connects a text input fragment to one text field of the teacher info form. The editor opens as a
 * single line, prefilled with the field's current trimmed text and the given hint. On submit, the
 * input fragment goes back and the typed text, untrimmed, is written to that field.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.fragment.common.InputFgm;
import com.jalnenix.edum.fragment.common.InputFgmCallback;

import view.CEditText;
import view.CTextView;

class TeacherInfoInputCallback implements InputFgmCallback {
    TeacherInfoInputCallback(TeacherInfoFgm fragment, String hint, CTextView source, InputFgm input) {
        this.fragment = fragment;
        this.hint = hint;
        this.sourceView = source;
        this.inputFragment = input;
    }

    final TeacherInfoFgm fragment;
    final String hint;
    final CTextView sourceView;
    final InputFgm inputFragment;

    @Override
    public void onEditTextCreated(CEditText name) {
        name.setMaxLines(1);
        name.setHint(hint);
        // Trimming keeps spaces at either end of the shown value out of the editor.
        name.setText(sourceView.getText().toString().trim());
    }

    @Override
    public void onEditTextSubmit(CEditText name) {
        inputFragment.safeBack();
        sourceView.setText(name.getText().toString());
    }
}

/*
 * Keyboard action handler for the school search box: a send action, a search action or an Enter
 * key event submits the trimmed text as the fragment's keyword, and blank input shows a toast
 * instead.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalnenix.edum.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SchoolOptionFgm fragment;
    SearchEditorActionListener(SchoolOptionFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // event is null for IME actions that come without a key event, so it is checked before
        // reading the key code; other action ids return false.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if(TextUtils.isEmpty(fragment.searchEdit.getText().toString().trim())){
                fragment.showToast(R.string.school_input_empty);
            }else {
                fragment.setKeyword(fragment.searchEdit.getText().toString().trim());
            }
            // The action is consumed even when the input is blank, so only the toast shows.
            // Trimmed text goes to setKeyword.
            handled = true;
        }
        return handled;
    }
}

/*
 * Starts a search from the keyboard. It takes the search or send action, or an Enter key event,
 * and either searches with the trimmed text or shows a toast when nothing was typed.
 */
package com.jalnenix.edum.fragment.base;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalnenix.edum.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final BaseSearchFgm fragment;

	SearchEditorActionListener(BaseSearchFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// event is null for plain IME actions, so it is checked before its key code is read.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_SEND
				|| event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			handled = true;
			// The text is trimmed before the check, so input of only spaces counts as empty and no
			// search runs.
			if (TextUtils.isEmpty(fragment.searchEdit.getText().toString().trim())) {
				fragment.showToast(R.string.toast_search_keyword_empty);
			} else {
				fragment.performSearch(fragment.searchEdit.getText().toString().trim());
			}
		}
		return handled;
	}
}

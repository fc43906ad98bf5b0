/*
 * Handles clicks on the input screen's right header text. It hands the edit text to the fragment's
 * callback as a submit, and does nothing when no callback is set; errors go to the fragment's
 * handler.
 */
package com.jalnenix.edum.fragment.common;

import android.view.View;

import com.jalnenix.edum.R;

class InputClickListener implements View.OnClickListener {
	final InputFgm fragment;

	InputClickListener(InputFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.rightText:
					if (fragment.callback != null) {
						fragment.callback.onEditTextSubmit(fragment.editText);
					}
					break;
			}
		} catch (Exception e) {
			fragment.handleError(e);
		}
	}
}

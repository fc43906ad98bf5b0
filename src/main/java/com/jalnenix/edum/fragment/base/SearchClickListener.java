/*
 * Handles clicks on the search screen: the back button asks the fragment to go back, and other ids
 * are ignored. Any exception goes to the fragment's error handler.
 */
package com.jalnenix.edum.fragment.base;

import android.view.View;

import com.jalnenix.edum.R;

class SearchClickListener implements View.OnClickListener {
	final BaseSearchFgm fragment;

	SearchClickListener(BaseSearchFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			switch(v.getId()){
				case R.id.backBtn:
					fragment.safeBack();
					break;
			}
		} catch (Exception e) {
			fragment.handleError(e);
		}
	}
}

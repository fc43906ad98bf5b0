/*
 * Click listener held by OptionFgm; any exception raised while it handles a click goes to the
 * fragment's error handler.
 */
package com.jalnenix.edum.fragment.common;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
	final OptionFgm fragment;

	OptionClickListener(OptionFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			}
		} catch (Exception e) {
			fragment.handleError(e);
		}
	}
}

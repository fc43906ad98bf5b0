/*
 * Forwards a click to the owning BaseInputFgm, asking it to show input at the position fixed when
 * this listener was built.
 */
package com.jalnenix.edum.fragment.base;

import android.view.View;

class BaseInputClickListener implements View.OnClickListener {
	final BaseInputFgm fragment;
	int position;

	public BaseInputClickListener(BaseInputFgm fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.fragment.showInputAt(position);
	}
}

/*
 * Handles header clicks on the QR screen. The header view goes back; the right text either goes
 * back or opens a scan screen whose fragment class is set to QRCodeFgm.
 */
package com.jalnenix.edum.fragment.common;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.fragment.ScanFgm;

class QRCodeButtonClickListener implements View.OnClickListener {
	final QRCodeFgm fragment;

	QRCodeButtonClickListener(QRCodeFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.headerView:
					fragment.safeBack();
					break;
				case R.id.rightText:
					// When fragmentClass is ScanFgm, the screen goes back instead of opening
					// another ScanFgm on top.
					if (fragment.fragmentClass == ScanFgm.class) {
						fragment.safeBack();
					} else {
						ScanFgm fgm = new ScanFgm();
						fgm.setFragmentClass(QRCodeFgm.class);
						fragment.showFragment(fgm);
					}
					break;
			}
		} catch (Exception e) {
			fragment.handleError(e);
		}
	}
}

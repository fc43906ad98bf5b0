/*
 * Passes a selected option, together with its fragment, to the OptionFgm callback. The position is
 * ignored, and nothing happens when no callback is set.
 */
package com.jalnenix.edum.fragment.common;

import entities.OptionEntity;

import uicontrols.OptionSelectListener;

class OptionItemListener implements OptionSelectListener {
	final OptionFgm fragment;

	OptionItemListener(OptionFgm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(int position, OptionEntity optionEntity) {
		if (fragment.callback != null) {
			fragment.callback.onOptionSelected(fragment, optionEntity);
		}
	}
}

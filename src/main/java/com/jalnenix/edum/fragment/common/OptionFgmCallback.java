/*
 * Lets the owner of OptionFgm fill the option view when it is ready and react to a selected
 * option.
 */
package com.jalnenix.edum.fragment.common;

import entities.OptionEntity;

import uicontrols.OptionView;

public interface OptionFgmCallback {
	void onOptionViewReady(OptionView optionView);

	void onOptionSelected(OptionFgm fragment, OptionEntity entity);
}

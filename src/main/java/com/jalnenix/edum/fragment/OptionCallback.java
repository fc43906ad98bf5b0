/*
 * Contract an option screen uses to fill its OptionView and to handle the chosen option.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import uicontrols.OptionView;

public interface OptionCallback {
    void onOptionSelected(SchoolOptionFgm fragment,OptionEntity option);
    void loadOptions(OptionView optionView);
}

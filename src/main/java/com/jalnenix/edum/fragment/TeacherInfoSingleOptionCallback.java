/*
 * Offers a two-way gender choice, male with key "1" and female with key "2", then writes the
 * picked entry to the form's gender field and genderView.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;
import com.jalnenix.edum.fragment.common.OptionFgm;
import com.jalnenix.edum.fragment.common.OptionFgmCallback;

import entities.OptionEntity;

import uicontrols.OptionView;

class TeacherInfoSingleOptionCallback implements OptionFgmCallback {
    TeacherInfoSingleOptionCallback(TeacherInfoFgm fragment) {
        this.fragment = fragment;
    }

    final TeacherInfoFgm fragment;

    /**
     * The parameter named fragment is the choice screen and shadows the field; this.fragment is
     * the teacher info form. Any exception here, such as from a null option, goes to the form's
     * handleError.
     */
    @Override
    public void onOptionSelected(OptionFgm fragment, OptionEntity option) {
        try {
            fragment.safeBack();
            this.fragment.gender = option;
            this.fragment.genderView.setText(option.getValue());
        } catch (Exception ex) {
            this.fragment.handleError(ex);
        }
    }

    @Override
    public void onOptionViewReady(OptionView optionView) {
        optionView.addOption(new OptionEntity("1", fragment.getString(R.string.msg_male)));
        optionView.addOption(new OptionEntity("2", fragment.getString(R.string.msg_female)));
    }
}

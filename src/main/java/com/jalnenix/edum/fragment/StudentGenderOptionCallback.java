/*
 * Drives the gender picker for StudentInfoFgm. When the option view is ready it adds the two fixed
 * gender options. When one is chosen it closes the picker, stores the choice on the fragment and
 * shows its label in genderView.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.R;
import com.jalnenix.edum.fragment.common.OptionFgm;
import com.jalnenix.edum.fragment.common.OptionFgmCallback;

import entities.OptionEntity;

import uicontrols.OptionView;

class StudentGenderOptionCallback implements OptionFgmCallback {
    final StudentInfoFgm fragment;
    StudentGenderOptionCallback(StudentInfoFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onOptionSelected(OptionFgm fragment, OptionEntity option) {
        try{
            // Here fragment is the picker parameter, which shadows the field; the info screen is
            // reached through this.fragment.
            fragment.safeBack();
            // The whole option is stored, so its key ("1" or "2") is what gets saved and its value
            // is what is shown.
            this.fragment.gender = option;
            this.fragment.genderView.setText(option.getValue());
        }catch (Exception e){
            this.fragment.handleError(e);
        }
    }

    @Override
    public void onOptionViewReady(OptionView optionView) {
        // Gender keys are fixed: "1" is male and "2" is female.
        optionView.addOption(new OptionEntity("1",fragment.getString(R.string.gender_male)));
        optionView.addOption(new OptionEntity("2",fragment.getString(R.string.gender_female)));
    }
}

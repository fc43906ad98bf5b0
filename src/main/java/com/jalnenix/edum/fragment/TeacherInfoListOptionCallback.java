/*
 * Feeds a choice screen with the key-value pairs of AppConfig.keyValueList, then stores the picked
 * entry as the teacher's grade and shows its value in gradeView.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.fragment.common.OptionFgm;
import com.jalnenix.edum.fragment.common.OptionFgmCallback;

import entities.OptionEntity;

import uicontrols.OptionView;

class TeacherInfoListOptionCallback implements OptionFgmCallback {
    TeacherInfoListOptionCallback(TeacherInfoFgm fragment) {
        this.fragment = fragment;
    }

    final TeacherInfoFgm fragment;

    @Override
    public void onOptionSelected(OptionFgm fragment, OptionEntity option) {
        try {
            fragment.safeBack();
            this.fragment.grade = option;
            this.fragment.gradeView.setText(option.getValue());
        } catch (Exception ex) {
            this.fragment.handleError(ex);
        }
    }

    @Override
    public void onOptionViewReady(OptionView optionView) {
        for (int i = 0; i < AppConfig.keyValueList.size(); i++) {
            // Each pair is copied into a new OptionEntity in list order; an empty list adds no
            // options.
            optionView.addOption(new OptionEntity(AppConfig.keyValueList.get(i).getKey(), AppConfig.keyValueList.get(i).getValue()));
        }
    }
}

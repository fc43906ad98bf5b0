/*
 * Connects the grade picker to StudentInfoFgm: the picker's option view is filled from
 * AppConfig.keyValueList, and a chosen entry is stored as the fragment's grade and shown as text
 * in gradeView.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.fragment.common.OptionFgm;
import com.jalnenix.edum.fragment.common.OptionFgmCallback;

import entities.OptionEntity;

import uicontrols.OptionView;

/**
 * Fills the grade picker and writes the chosen option back to the student info screen.
 */
class StudentGradeOptionCallback implements OptionFgmCallback {

    /**
     * The student info screen that receives the choice and any error.
     */
    final StudentInfoFgm host;

    StudentGradeOptionCallback(StudentInfoFgm host) {
        this.host = host;
    }

    @Override
    public void onOptionViewReady(OptionView v) {

        // Adds one option per AppConfig.keyValueList entry, in list order.
        for (int i = 0; i < AppConfig.keyValueList.size(); i++) {
            // Key and value are copied from each list entry into a new OptionEntity, so the
            // picker's keys match the config's; an empty list gives an empty picker.
            v.addOption(
                    new OptionEntity(AppConfig.keyValueList.get(i).getKey(),
                            AppConfig.keyValueList.get(i).getValue()));
        }
    }

    @Override
    public void onOptionSelected(OptionFgm optionFgm, OptionEntity optionEntity) {
        try {
            // The picker is closed first. If a later step throws, the remaining assignments are
            // skipped and the exception goes to handleError.
            optionFgm.safeBack();
            host.grade = optionEntity;
            host.gradeView.setText(optionEntity.getValue());

        } catch (Exception ex) {
            host.handleError(ex);
        }
    }
}

/*
 * Bridges the school picker and TeacherInfoFgm. loadOptions requests the schools for the region
 * already chosen on the info screen and hands the response to TeacherSchoolListCallback.
 * onOptionSelected stores the chosen school on the screen.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import uicontrols.OptionView;

import com.jalnenix.edum.net.SchoolList;

/**
 * Supplies school options to the picker and writes the chosen one back to the teacher info screen.
 */
class TeacherSchoolOptionCallback implements OptionCallback {

    final TeacherInfoFgm host;
    /**
     * The picker screen whose loading state TeacherSchoolListCallback toggles; onOptionSelected
     * receives its own picker argument.
     */
    final SchoolOptionFgm schoolFragment;

    TeacherSchoolOptionCallback(TeacherInfoFgm host, SchoolOptionFgm schoolFragment) {
        this.host = host;
        this.schoolFragment = schoolFragment;
    }

    @Override
    public void onOptionSelected(SchoolOptionFgm schoolFgm, OptionEntity optionEntity) {
        try {
            // The picker is closed first; any exception goes to handleError.
            schoolFgm.safeBack();
            host.school = optionEntity;
            host.schoolView.setText(optionEntity.getValue());

        } catch (Exception ex) {
            host.handleError(ex);

        }
    }


    @Override
    public void loadOptions(OptionView v) {
        // province, city and district must all be set; their keys select which schools are listed.
        new SchoolList(
                null,
                host.province.getKey(),
                host.city.getKey(),
                host.district.getKey(),
                null,
                null,
                null,
                1000,
                1,
                new TeacherSchoolListCallback(this, v));
    }
}

/*
 * Option source for the school search screen: it requests schools filtered by the fragment's
 * province, city and district keys and by its keyword. It then sends the chosen school to the
 * teacher or the student info screen, depending on the logged-in user's role.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.SchoolList;

import entities.OptionEntity;

import uicontrols.OptionView;

class SchoolOptionCallback implements OptionCallback {
    final SchoolOptionFgm fragment;
    SchoolOptionCallback(SchoolOptionFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void loadOptions(OptionView view) {
        // Filters on the keys of the three chosen options plus the fragment's keyword. The
        // results fill the given view.
        new SchoolList(null,
                fragment.province.getKey(),
                fragment.city.getKey(),
                fragment.district.getKey(),
                null,
                null,
                null,
                10,
                1,
                fragment.keyword,
                new SchoolListLoadCallback(this,view));
    }

    @Override
    public void onOptionSelected(SchoolOptionFgm fragment, OptionEntity option){
        try {
            // The fragment parameter shadows the field, so safeBack runs on the parameter, while
            // this.fragment is used for the info screens and for error handling.
            fragment.safeBack();
            if(UserEntity.loginUser.isTeacher()){
                this.fragment.teacherInfoFgm.setSchool(option);
            }else {
                this.fragment.studentInfoFgm.setSchool(option);
            }
        }catch (Exception e){
            this.fragment.handleError(e);
        }
    }
}

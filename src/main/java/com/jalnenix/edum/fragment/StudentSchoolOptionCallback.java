/*
 * Option source for picking a school on the student info screen: it requests schools for the
 * chosen province, city and district keys with no keyword. When an option is picked, it goes back,
 * stores the option as the fragment's school and shows the option's label.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import com.jalnenix.edum.net.SchoolList;

import uicontrols.OptionView;

class StudentSchoolOptionCallback implements OptionCallback {
    final StudentInfoFgm fragment;
    final SchoolOptionFgm schoolFragment;
    StudentSchoolOptionCallback(StudentInfoFgm fragment,SchoolOptionFgm schoolFragment){
        this.fragment = fragment;
        this.schoolFragment = schoolFragment;
    }
    @Override
    public void loadOptions(OptionView optionView) {
        new SchoolList(null,fragment.province.getKey(),
                fragment.city.getKey(),
                fragment.district.getKey(),null,null,null,1000,1,
                new SchoolListCallback(this,optionView));
    }

    @Override
    public void onOptionSelected(SchoolOptionFgm fragment, OptionEntity option) {
        try{
            fragment.safeBack();
            this.fragment.school = option;
            this.fragment.schoolView.setText(option.getValue());
        }catch (Exception e){
            this.fragment.handleError(e);
        }
    }
}

/*
 * Click dispatcher for the student info screen that switches on the clicked view's id. Avatar
 * clicks open the photo picker, and the name, gender and grade rows open a dialog or picker. The
 * area, school and teacher rows open pickers or screens, and the school and teacher rows first
 * need a district or a school to be chosen. The area, school, grade, teacher and submit actions
 * are skipped while the fragment is busy, and any exception goes to the fragment's handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.SchoolEntity;
import com.jalnenix.edum.entity.UserEntity;

import app.db.EntityStore;

class StudentInfoClickListener implements View.OnClickListener {
    final StudentInfoFgm fragment;
    StudentInfoClickListener(StudentInfoFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        try {
            AreaListFgm areaFragment ;
            switch (view.getId()){
                case R.id.avatar_view:
                case R.id.avatar_layout:
                    fragment.hideKeyboard();
                    // The avatar photo flow hides the keyboard first. Picked photos arrive at
                    // StudentAvatarPickCallback.
                    fragment.setSquareSize(480);
                    fragment.setLimit(1);
                    fragment.optionDialog.attach();
                    fragment.setCallback(new StudentAvatarPickCallback(this));
                    break;
                case R.id.name_layout:
                    fragment.showInputDialog(fragment.getString(R.string.name_tip),fragment.nameView);
                    break;
                case R.id.gender_layout:
                    fragment.showGenderPicker();
                    break;
                case R.id.area_layout:
                    if(!fragment.isBusy()){
                        areaFragment = new AreaListFgm();
                        // The area screen reports its choice back to StudentInfoFgm under the
                        // "notify_area_change" key, and teacher choices come back under
                        // "notify_teacher_change" in the same way.
                        areaFragment.setTarget(StudentInfoFgm.class,"notify_area_change");
                        fragment.showFragment(areaFragment);
                    }
                    break;
                case R.id.school_layout:
                    if(!fragment.isBusy()){
                        // The school picker filters by district, and StudentSchoolOptionCallback
                        // reads district's key, so without a district only a toast shows.
                        if(fragment.district==null){
                            fragment.showToast(R.string.school_district_unselected);
                        }else {
                            fragment.showSchoolPicker();
                        }
                    }
                    break;
                case R.id.grade_layout:
                    if(!fragment.isBusy()){
                        fragment.showGradePicker();
                    }
                    break;
                case R.id.teacher_layout:
                    if(!fragment.isBusy()){
                        // The teacher list is limited to the chosen school, whose SchoolEntity the
                        // school entry visitors store as the option's object.
                        if(fragment.school == null){
                            fragment.showToast(R.string.teacher_school_empty);
                        }else {
                            TeacherListFgm teacherListFragment = new TeacherListFgm();
                            teacherListFragment.setSchool((SchoolEntity)fragment.school.getObject());
                            teacherListFragment.setTarget(StudentInfoFgm.class,"notify_teacher_change");
                            fragment.showFragment(teacherListFragment);
                        }
                    }
                    break;
                case R.id.submit_button:
                    if(!fragment.isBusy()){
                        fragment.submitInfo();
                    }
                    break;
                case R.id.logout_btn:
                    // Logout saves an empty UserEntity over the stored login user, opening the
                    // database only for that save, then shows the login screen and leaves this
                    // one.
                    UserEntity.loginUser = new UserEntity();
                    EntityStore.openDatabase();
                    UserEntity.loginUser.getSqliteMapping().save();
                    EntityStore.closeDatabase();
                    fragment.showFragment(new LoginFgm());
                    fragment.safeBack();
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            fragment.handleError(e);
        }
    }
}

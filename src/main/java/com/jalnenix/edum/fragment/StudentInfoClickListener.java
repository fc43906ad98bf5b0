package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.SchoolEntity;
import com.jalnenix.edum.entity.UserEntity;

import app.db.EntityStore;

/**
 * Routes clicks on the student info page. Most actions are skipped while loading, and exceptions
 * go to handleError.
 */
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
                case R.id.layout_author_face:
                    fragment.hideKeyboard();
                    // The avatar photo flow hides the keyboard first. Picked photos arrive at
                    // AreaSelectCallback.
                    fragment.setSquareSize(480);
                    fragment.setCellViewId(1);
                    fragment.photoDialog.show();
                    fragment.setCallback(new AreaSelectCallback(this));
                    break;
                case R.id.layout_name:
                    fragment.changeName(fragment.getString(R.string.name_tip),fragment.nameView);
                    break;
                case R.id.layout_gender:
                    fragment.showGenderPicker();
                    break;
                case R.id.layout_area:
                    if(!fragment.isLoading()){
                        areaFragment = new AreaListFgm();
                        // The chosen area comes back to this page as notify_area_change.
                        areaFragment.setTarget(StudentInfoFgm.class,"notify_area_change");
                        fragment.showFragment(areaFragment);
                    }
                    break;
                case R.id.layout_school:
                    if(!fragment.isLoading()){
                        // A district is required because the school list is filtered by the
                        // province, city and district keys.
                        if(fragment.district==null){
                            fragment.showSnackbar(R.string.school_district_unselected);
                        }else {
                            fragment.showAreaPicker();
                        }
                    }
                    break;
                case R.id.layout_grade:
                    if(!fragment.isLoading()){
                        fragment.showGradePicker();
                    }
                    break;
                case R.id.layout_school_manager:
                    if(!fragment.isLoading()){
                        if(fragment.school == null){
                            fragment.showToast(R.string.teacher_school_empty);
                        }else {
                            TeacherListFgm teacherListFragment = new TeacherListFgm();
                            // The option's object must hold the SchoolEntity set when the school
                            // list was built.
                            teacherListFragment.setSchool((SchoolEntity)fragment.school.getObject());
                            teacherListFragment.setTarget(StudentInfoFgm.class,"notify_teacher_change");
                            fragment.navigateTo(teacherListFragment);
                        }
                    }
                    break;
                case R.id.bottom_layout:
                    if(!fragment.isLoading()){
                        fragment.submitInfo();
                    }
                    break;
                case R.id.logout_btn:
                    // Logging out saves an empty user over the stored login. The database is
                    // opened only around that save.
                    UserEntity.loginUser = new UserEntity();
                    EntityStore.openDatabase();
                    UserEntity.loginUser.getSqliteMapping().save();
                    EntityStore.closeDatabase();
                    // The login page is shown before the host is finished.
                    fragment.showFragment(new LoginFgm());
                    fragment.finishHost();
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            fragment.handleError(e);
        }
    }
}

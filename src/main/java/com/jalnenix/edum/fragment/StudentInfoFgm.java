/*
 * Edits the logged-in student's profile. onCreate wires every row to one shared click listener and
 * posts "notify_create", whose handling in onUpdate copies loginUser's province, city, district,
 * gender, school and grade into OptionEntity fields. Pickers and the input fragment report back
 * through callback objects, through setSchool and through the "notify_area_change" and
 * "notify_teacher_change" signals; each of these replaces the matching option or teacher map and
 * the row text. submitInfo then turns every row whose text is non-empty into key/value pairs and
 * sends them with UserUpdate. It takes the ids from the option fields rather than from the visible
 * text.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.common.InputFgm;
import com.jalnenix.edum.fragment.common.OptionFgm;
import com.jalnenix.edum.net.UserUpdate;
import com.galrolor.baselibrary.dialog.InputDialog;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obj.CHashMap;

import view.CImageView;
import view.CTextView;

public class StudentInfoFgm extends PhotoOptionDialogFgm {

    CImageView avatarView;
    private CTextView teacherView;
    CTextView genderView;
    CTextView nameView;
    private CTextView areaView;
    CTextView schoolView;
    CTextView gradeView;


    /**
     * The chosen options behind the rows. The views show titles or values, but submitInfo sends
     * getKey() of these, so a row that shows text needs its option set.
     */
    OptionEntity gender;
    OptionEntity province;
    OptionEntity city;
    OptionEntity district;
    OptionEntity school;
    OptionEntity grade;

    private InputDialog dialog;
    /**
     * Read in onCreate, so setEntryType only changes the exit behaviour when it is called before
     * the fragment is created.
     */
    EntryType entryType = EntryType.My;
    /**
     * Set only by "notify_teacher_change"; submitInfo walks it only when the teacher row has text.
     */
    private CHashMap<String, UserEntity> userMap;

    private View.OnClickListener clickListener = new StudentInfoClickListener(this);

    /**
     * 显示输入对话框
     */
    void showInputDialog(String fieldName, final CTextView inputView) {
        InputFgm inputFragment = new InputFgm();
        inputFragment.title = fieldName;
        inputFragment.callback = new InputTextCallback(this, fieldName, inputView, inputFragment);
        showFragment(inputFragment);
    }

    /**
     * Uploads the picked image as the "avatar" part and logs its size as bytes divided by 1000
     * with integer division, so a 2,500-byte file logs "2". The callback is given realpath as
     * well.
     */
    void handleSinglePath(final String realpath) {
        Map<String, File> uploadMap = new HashMap<>();
        uploadMap.put("avatar", new File(realpath));
        String[] values = new String[1];
        values[0] = "" + new File(realpath).length() / 1000;
        this.logAll(values);
        new UserUpdate(uploadMap, new StudentAvatarUploadCallback(this, realpath));
    }

    /**
     * 初始化视图和对话框
     */
    private void initViews() {
        setTitle(getString(R.string.edit_info));
        dialog = new InputDialog(getActivity(), this);
        dialog.getInputView().setActive(true);

        avatarView = findView(R.id.avatar_view);
        avatarView.setOnClickListener(clickListener);
        genderView = findView(R.id.edit_gender_view);
        nameView = findView(R.id.name_view);
        areaView = findView(R.id.edit_area_view);
        schoolView = findView(R.id.edit_school_view);
        gradeView = findView(R.id.edit_grade_view);
        teacherView = findView(R.id.edit_teacher_view);

        findView(R.id.gender_layout).setOnClickListener(clickListener);
        findView(R.id.name_layout).setOnClickListener(clickListener);
        findView(R.id.area_layout).setOnClickListener(clickListener);
        findView(R.id.school_layout).setOnClickListener(clickListener);
        findView(R.id.grade_layout).setOnClickListener(clickListener);
        findView(R.id.teacher_layout).setOnClickListener(clickListener);
        findView(R.id.submit_button).setOnClickListener(clickListener);
        findView(R.id.avatar_layout).setOnClickListener(clickListener);
        findView(R.id.logout_btn).setOnClickListener(clickListener);

        // Loading the key/value list here lets a later showGradePicker find AppConfig.keyValueList
        // set; while it is null, that method only starts another load.
        AppConfig.loadKeyValueList();
    }

    private void loadUserInfo() {
        // The view mapping fills the visible rows, and the lines below only rebuild the option
        // fields, so a null field on loginUser leaves its option as it was.
        UserEntity.loginUser.getViewMapping().bind(this.getRootView());
        if (UserEntity.loginUser.province != null) {
            this.province = new OptionEntity(UserEntity.loginUser.province.getKey(),
                    UserEntity.loginUser.province.getTitle());
        }
        if (UserEntity.loginUser.city != null) {
            this.city = new OptionEntity(UserEntity.loginUser.city.getKey(),
                    UserEntity.loginUser.city.getTitle());
        }
        if (UserEntity.loginUser.district != null) {
            this.district = new OptionEntity(UserEntity.loginUser.district.getKey(),
                    UserEntity.loginUser.district.getTitle());
        }
        if (UserEntity.loginUser.gender != null) {
            this.gender = new OptionEntity(UserEntity.loginUser.gender,
                    UserEntity.loginUser.getGendarString());
        }
        if (UserEntity.loginUser.school != null) {
            this.school = new OptionEntity(UserEntity.loginUser.school.getKey(),
                    UserEntity.loginUser.school.getTitle());
            this.school.setObject(UserEntity.loginUser.school);
        }
        if (UserEntity.loginUser.grade != null) {
            this.grade = new OptionEntity(UserEntity.loginUser.grade.getKey(),
                    UserEntity.loginUser.grade.getTitle());
        }
    }

    /**
     * 提交信息
     */
    final void submitInfo() {
        // A flat list of alternating keys and values that leaves out rows with empty text. For
        // example, a name "Ann " and a grade give "truename", "Ann", "grade_id" and the grade key.
        List<String> updateKeyParams = new ArrayList<>();
        if (!TextUtils.isEmpty(nameView.getText())) {
            updateKeyParams.add("truename");
            updateKeyParams.add(nameView.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(genderView.getText())) {
            updateKeyParams.add("gender");
            updateKeyParams.add(this.gender.getKey());
        }

        // The area row adds three pairs at once, so province, city and district must all be set
        // whenever it shows text.
        if (!TextUtils.isEmpty(areaView.getText())) {
            updateKeyParams.add("province_id");
            updateKeyParams.add(this.province.getKey());
            updateKeyParams.add("city_id");
            updateKeyParams.add(this.city.getKey());
            updateKeyParams.add("district_id");
            updateKeyParams.add(this.district.getKey());
        }

        if (!TextUtils.isEmpty(schoolView.getText())) {
            updateKeyParams.add("school_id");
            updateKeyParams.add(this.school.getKey());
        }

        if (!TextUtils.isEmpty(gradeView.getText())) {
            updateKeyParams.add("grade_id");
            updateKeyParams.add(this.grade.getKey());
        }

        if (!TextUtils.isEmpty(teacherView.getText())) {
            // Each teacher entry is handed to TeacherCollector together with the same list, so
            // anything it adds comes after the grade pair.
            this.userMap.forEach(new TeacherCollector(this, updateKeyParams));
        }

        new UserUpdate(new StudentInfoLoadCallback(this), updateKeyParams);
    }

    /**
     * 显示城市选择器
     */
    final void showSchoolPicker() {
        // Opens the school picker, seeded with the current province, city and district,
        // and hands it this fragment.
        final SchoolOptionFgm fgm = new SchoolOptionFgm();
        fgm.title = getString(R.string.city_option);
        fgm.setCellViewId(R.layout.fgm_option_cell);

        fgm.setCity(this.city);
        fgm.setProvince(this.province);
        fgm.setDistrict(this.district);
        fgm.setStudentInfo(this);

        fgm.optionListener = new StudentSchoolOptionCallback(this, fgm);
        showFragment(fgm);
    }

    /**
     * 显示性别选择
     */
    final void showGenderPicker() {
        OptionFgm fgm = new OptionFgm();
        fgm.title = getString(R.string.edit_gender);
        fgm.setCellViewId(R.layout.fgm_option_cell);
        // No option list is passed here; the chosen gender comes back through
        // StudentGenderOptionCallback.
        fgm.callback = new StudentGenderOptionCallback(this);
        showFragment(fgm);
    }

    final void showGradePicker() {
        // When the list is not loaded yet, this call only triggers loading and opens nothing, so
        // the user has to tap again.
        if (AppConfig.keyValueList == null) {
            AppConfig.loadKeyValueList();
        } else {
            OptionFgm optionFgm = new OptionFgm();
            optionFgm.title = getString(R.string.edit_grade);
            optionFgm.setCellViewId(R.layout.fgm_option_cell);

            optionFgm.callback = new StudentGradeOptionCallback(this);
            showFragment(optionFgm);
        }
    }

    public void setEntryType(final EntryType type) {
        this.entryType = type;
    }

    @Override
    protected void onUpdate(final NotifyUpdateEntity updateEntity) {
        try {
            super.onUpdate(updateEntity);
            String notification = updateEntity.getNotifyTag();
            switch (notification) {
                // obj carries province, city and district at indices 0, 1 and 2. Their values are
                // joined with no separator, so values "A", "B" and "C" show as "ABC".
                case "notify_area_change":
                    Object[] options = (Object[]) updateEntity.getObj();
                    this.province = (OptionEntity) options[0];
                    this.city = (OptionEntity) options[1];
                    this.district = (OptionEntity) options[2];
                    areaView.setText(this.province.getValue() + this.city.getValue() +
                            this.district.getValue());
                    break;
                case "notify_teacher_change":
                    this.userMap = (CHashMap<String, UserEntity>) updateEntity.getObj();
                    StringBuilder teacherNames = new StringBuilder();
                    this.userMap.forEach(new NameJoinCallback(this, teacherNames));
                    // The final character of the joined names is dropped. If the map yields no
                    // text, subSequence(0, -1) throws and the catch below passes the exception to
                    // handleError.
                    this.teacherView.setText(teacherNames.subSequence(0, teacherNames.length() - 1));
                    break;
                case "notify_create":
                    // Reached through onCreate's postSignal, after initViews has found every row.
                    this.loadUserInfo();
                    break;
            }
        } catch (Exception ex) {
            // Any exception from the base update, a bad cast or a missing option ends here instead
            // of propagating.
            this.handleError(ex);
        }
    }

    /**
     * Stores the option that submitInfo sends as school_id and shows its value in the school row;
     * option must be non-null.
     */
    public void setSchool(OptionEntity option) {
        this.school = option;
        schoolView.setText(option.getValue());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, and the views are looked up only after it
        // returns.
        setLayoutRes(R.layout.fgm_student_info);
        super.onCreate(bundle);
        try {
            this.initViews();
            if (this.entryType == EntryType.Register) {
                // Only the Register entry marks the fragment to exit to background; My keeps the
                // default.
                this.setExitToBackground(true);
            }
            postSignal("notify_create");
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }

    public enum EntryType {
        Register, My
    }
}

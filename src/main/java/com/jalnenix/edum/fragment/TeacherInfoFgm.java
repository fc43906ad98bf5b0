/*
 * Edits the logged-in teacher's profile. onCreate wires every row to one shared click listener and
 * posts "notify_create", whose handling fills the name, gender and area rows and the option fields
 * from loginUser. Pickers and the input fragment report back through callback objects, through
 * setSchool and through the "notify_area_change" and "notify_certification_change" signals.
 * submitInfo sends school and grade only when their rows show text, but always sends name, gender
 * and area. It takes the ids from the option fields and sends them through UserUpdate.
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

import view.CImageView;
import view.CTextView;

public class TeacherInfoFgm extends PhotoOptionDialogFgm {

    CImageView avatarView;
    CTextView genderView;
    CTextView nameView;
    CTextView areaView;
    CTextView schoolView;
    CTextView gradeView;
    private CTextView certificationView;

    /**
     * submitInfo sends getKey() of these rather than the row text, so each option must match what
     * its row shows.
     */
    OptionEntity gender;
    OptionEntity province;
    OptionEntity city;
    OptionEntity district;
    OptionEntity school;
    OptionEntity grade;

    private InputDialog dialog;
    /**
     * Read only in onCreate; Register makes the fragment exit to background, and the default Panel
     * does not.
     */
    EntryType entryType = EntryType.Panel;

    private View.OnClickListener clickListener = new TeacherInfoClickListener(this);

    /**
     * 显示输入对话框
     */
    void showInputDialog(String fieldName, final CTextView inputView) {
        InputFgm inputFragment = new InputFgm();
        inputFragment.title = fieldName;
        inputFragment.callback = new TeacherInfoInputCallback(this, fieldName, inputView, inputFragment);
        showFragment(inputFragment);
    }

    /**
     * Sends the file as the "avatar" part and logs its length divided by 1000 with integer
     * division, so a 999-byte file logs "0".
     */
    void handleSinglePath(final String realpath) {
        Map<String, File> uploadMap = new HashMap<>();
        uploadMap.put("avatar", new File(realpath));
        String[] values = new String[1];
        values[0] = "" + new File(realpath).length() / 1000;
        this.logAll(values);
        new UserUpdate(uploadMap, new TeacherUploadCallback(this, realpath));
    }

    /**
     * 初始化视图和对话框
     */
    private void setupViews() {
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
        this.certificationView = findView(R.id.edit_certification_view);

        findView(R.id.gender_layout).setOnClickListener(clickListener);
        findView(R.id.name_layout).setOnClickListener(clickListener);
        findView(R.id.area_layout).setOnClickListener(clickListener);
        findView(R.id.school_layout).setOnClickListener(clickListener);
        findView(R.id.grade_layout).setOnClickListener(clickListener);
        findView(R.id.certification_layout).setOnClickListener(clickListener);
        findView(R.id.submit_button).setOnClickListener(clickListener);
        findView(R.id.avatar_layout).setOnClickListener(clickListener);
        findView(R.id.btn_logout).setOnClickListener(clickListener);

        // Starting the key/value load here lets showGradePicker find AppConfig.keyValueList set
        // later; while it is null, that method only reloads.
        AppConfig.loadKeyValueList();
    }

    /**
     * Binds loginUser to the views and copies each non-null field into a new OptionEntity. Null
     * fields leave the matching option null. The name, gender and area rows that the checks and
     * submitInfo read show the loaded values.
     */
    private void loadUserInfo() {
        UserEntity.loginUser.getViewMapping().bind(this.getRootView());
        nameView.setText(UserEntity.loginUser.truename);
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
            // The area text is built only when district is present, and it reads province and city
            // too, so all three must be set together.
            areaView.setText(this.province.getValue() + this.city.getValue() + this.district.getValue());
        }
        if (UserEntity.loginUser.gender != null) {
            this.gender = new OptionEntity(UserEntity.loginUser.gender,
                    UserEntity.loginUser.getGendarString());
            genderView.setText(this.gender.getValue());
        }
        if (UserEntity.loginUser.school != null) {
            this.school = new OptionEntity(UserEntity.loginUser.school.getKey(),
                    UserEntity.loginUser.school.getTitle());
            // Here the option's object is loginUser itself, not its school.
            this.school.setObject(UserEntity.loginUser);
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
        // Key/value pairs in a fixed order: school_id and grade_id when their rows have text, then
        // truename, gender and the three area ids. For example, a filled school row, an empty
        // grade row and the name "Li " give school_id, truename "Li", gender, province_id, city_id
        // and district_id.
        List<String> updateKeyParams = new ArrayList<>();
        if (!TextUtils.isEmpty(schoolView.getText())) {
            updateKeyParams.add("school_id");
            updateKeyParams.add(this.school.getKey());
        }

        if (!TextUtils.isEmpty(gradeView.getText())) {
            updateKeyParams.add("grade_id");
            updateKeyParams.add(this.grade.getKey());
        }

        // The name is sent even when it is empty, as an empty string after trimming.
        updateKeyParams.add("truename");
        updateKeyParams.add(nameView.getText().toString().trim());

        updateKeyParams.add("gender");
        // gender, province, city and district are read without checks, so all four must be set
        // before submitInfo runs.
        updateKeyParams.add(this.gender.getKey());

        updateKeyParams.add("province_id");
        updateKeyParams.add(this.province.getKey());
        updateKeyParams.add("city_id");
        updateKeyParams.add(this.city.getKey());
        updateKeyParams.add("district_id");
        updateKeyParams.add(this.district.getKey());

        // The callback receives the same list that is sent.
        new UserUpdate(new TeacherSaveCallback(this, updateKeyParams),
                updateKeyParams);
    }

    /**
     * 显示城市选择器
     */
    final void showSchoolPicker() {
        final SchoolOptionFgm fgm = new SchoolOptionFgm();
        fgm.title = getString(R.string.city_option);
        fgm.setCellViewId(R.layout.fgm_option_cell);

        fgm.setCity(this.city);
        fgm.setProvince(this.province);
        fgm.setDistrict(this.district);
        fgm.setTeacherInfo(this);

        fgm.optionListener = new TeacherSchoolOptionCallback(this, fgm);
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
        // TeacherInfoSingleOptionCallback.
        fgm.callback = new TeacherInfoSingleOptionCallback(this);
        showFragment(fgm);
    }

    final void showGradePicker() {
        // While the list is not loaded, this call only starts loading and opens no picker, so a
        // second tap is needed.
        if (AppConfig.keyValueList == null) {
            AppConfig.loadKeyValueList();
        } else {
            OptionFgm optionFgm = new OptionFgm();
            optionFgm.title = getString(R.string.edit_grade);
            optionFgm.setCellViewId(R.layout.fgm_option_cell);

            optionFgm.callback = new TeacherInfoListOptionCallback(this);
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
                case "notify_certification_change":
                    // Any certification change resets the row to the default state text; the
                    // payload is not read.
                    this.certificationView.setText(R.string.certification_state_default);
                    break;
                case "notify_area_change":
                    // obj carries province, city and district at indices 0 to 2, and their values
                    // are joined with no separator.
                    Object[] options = (Object[]) updateEntity.getObj();
                    this.province = (OptionEntity) options[0];
                    this.city = (OptionEntity) options[1];
                    this.district = (OptionEntity) options[2];
                    areaView.setText(this.province.getValue() + this.city.getValue() +
                            this.district.getValue());
                    break;
                case "notify_create":
                    // Reached through onCreate's postSignal, after setupViews has found every row
                    // that loadUserInfo writes to.
                    this.loadUserInfo();
                    break;
            }
        } catch (Exception ex) {
            // Bad casts, missing options and failures in loadUserInfo all end here instead of
            // propagating.
            this.handleError(ex);
        }
    }

    /**
     * Stores the option that submitInfo sends as school_id and shows its value in the school row.
     */
    public void setSchool(OptionEntity option) {
        this.school = option;
        schoolView.setText(option.getValue());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, and the views are looked up only after it
        // returns.
        setLayoutRes(R.layout.fgm_teacher_info);
        super.onCreate(bundle);
        try {
            this.setupViews();
            if (this.entryType == EntryType.Register) {
                this.setExitToBackground(true);
            }
            postSignal("notify_create");
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }

    public enum EntryType {
        Register, Panel
    }
}

/*
 * Option list screen with a search field. Options are loaded into optionView by whichever
 * OptionCallback optionListener holds. onCreate loads with the listener a caller set beforehand,
 * if any. setKeyword installs a SchoolOptionCallback and reloads at once. The province, city,
 * district and keyword fields, and the teacher and student info fragments, are only stored here.
 * The listener classes receive this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import uicontrols.OptionView;

import view.CEditText;

public class SchoolOptionFgm extends BaseFragment {
    OptionView optionView;

    TeacherInfoFgm teacherInfoFgm;
    StudentInfoFgm studentInfoFgm;
    String keyword;

    /**
     * Read only in initViews, so it must be set before onCreate.
     */
    public String title = "";
    /**
     * While null, refreshOptions leaves optionView as it is.
     */
    public OptionCallback optionListener;

    OptionEntity province;
    OptionEntity city;
    OptionEntity district;
    CEditText searchEdit;
    /**
     * Passed to optionView in initViews, so it must be set before onCreate, or 0 is used.
     */
    private int cellViewId;

    private View.OnClickListener clickListener = new SchoolOptionClickListener(this);

    private void initViews() {
        setTitle(title);
        optionView = findView(R.id.options);
        optionView.setCellViewId(cellViewId);
        optionView.setItemClickListener(new SchoolOptionSelectListener(this));

        searchEdit = findView(R.id.search_edit);
        // The keyboard shows a search action, which SearchEditorActionListener handles.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void refreshOptions() {
        if (optionListener != null)
            optionListener.loadOptions(optionView);
    }

    /**
     * @param studentInfoFgm the studentInfoFgm to set
     */
    public void setStudentInfo(StudentInfoFgm studentInfoFgm) {
        this.studentInfoFgm = studentInfoFgm;
    }

    /**
     * @param teacherInfoFgm the teacherInfoFgm to set
     */
    public void setTeacherInfo(TeacherInfoFgm teacherInfoFgm) {
        this.teacherInfoFgm = teacherInfoFgm;
    }


    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            switch (entity.getNotifyTag()) {
                case "notify_create":

                    break;
            }
        } catch (Exception error) {
            handleError(error);
        }
    }

    public void setProvince(OptionEntity province) {
        this.province = province;
    }

    public void setDistrict(OptionEntity district) {
        this.district = district;
    }


    public void setCellViewId(int cellViewId) {
        this.cellViewId = cellViewId;
    }

    public void setCity(OptionEntity city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Replaces any listener a caller set, and every call creates a fresh callback and reloads.
        optionListener = new SchoolOptionCallback(this);
        refreshOptions();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_options);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            refreshOptions();
        } catch (Exception error) {
            handleError(error);
        }
    }
}

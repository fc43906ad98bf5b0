/*
 * Screen for entering a work into an activity, either by uploading a new photo with a title and
 * content or by joining a work that already exists. When a work has been set or picked, the form
 * shows its picture and text and hides the submit button. Otherwise the user fills in the form.
 * Both network calls report to the same applyCallback, and the activity must be set through
 * setActivity before either call runs, because both read its id.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import app.contract.ExtendedLifecycleListener;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.base.BaseSinglePhotoCreateFgm;
import com.jalnenix.edum.net.WorkJoin;
import com.jalnenix.edum.net.WorkSave;

import entities.NotifyUpdateEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ActivityApplyFgm extends BaseSinglePhotoCreateFgm {
    WorkEntity work;
    private ActivityEntity activity;

    private View.OnClickListener clickListener = new ActivityApplyClickListener(this);

    private ExtendedLifecycleListener applyCallback = new ActivityApplyCallback(this);

    private void findViews() {
        setTitle(getString(R.string.title_activity_apply));
        // With an existing work, the photo click is removed and hasPhoto is forced to true, so the
        // base form treats the picture as already present.
        if (work != null) {
            submitButton.setVisibility(View.GONE);
            photoView.loadUrl(work.getPictureUrl());
            photoView.setVisibility(View.VISIBLE);
            titleEdit.setText(work.getTitle());
            contentEdit.setText(work.getContent());
            photoView.setOnClickListener(null);
            hasPhoto = true;
        }
        backIcon.setOnClickListener(clickListener);
    }

    final void applyWork() {
        // Needs both work and activity to be set; only their two ids are sent.
        new WorkJoin(work.getId(),
                activity.getId(),
                applyCallback);
    }

    final void submitWork() {
        Map<String, File> map = new HashMap<String, File>();
        // The file comes from the photo view's local path, so this applies to a newly picked image
        // and not to a work whose picture was loaded by URL.
        map.put(getString(R.string.key_photo), new File(photoView.getImageAttrs().getLocalPath()));
        new WorkSave(titleEdit.getText().toString().trim(),
                contentEdit.getText().toString().trim(),
                activity.getId(),
                null,
                map,
                applyCallback);
    }

    public void setActivity(ActivityEntity activity) {
        this.activity = activity;
    }

    public void setWork(WorkEntity work) {
        this.work = work;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity report) {
        try {
            super.onUpdate(report);
            switch (report.getNotifyTag()) {
                case "notify_work_choice":
                    // A work picked elsewhere replaces the current one, and its server picture URL
                    // is shown through the single-photo handler.
                    work = (WorkEntity) report.getObj();
                    handleSinglePath(work.getPictureUrl());
                    break;
                case "notify_create":
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            findViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}

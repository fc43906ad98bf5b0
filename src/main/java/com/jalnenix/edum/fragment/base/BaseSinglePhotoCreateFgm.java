/*
 * Base screen for creating an item with a title, a text and one photo. onCreate sets the shared
 * layout and binds the views, and PickClickListener handles taps on both the pick button and the
 * preview. When a compressed photo path arrives, handleSinglePath shows it in the preview and
 * records that a photo exists; a notify_work_choice signal swaps the views the same way. The
 * content field is bound to a remaining-count display with a limit of 200.
 */
package com.jalnenix.edum.fragment.base;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.fragment.PhotoOptionDialogFgm;
import com.galrolor.baselibrary.util.RemainingCountBinder;

import entities.NotifyUpdateEntity;

import view.CButton;
import view.CEditText;
import view.CImageView;
import view.CTextView;

/**
 * Single-photo create screen. A pick button gives way to the photo preview once an image is
 * chosen.
 */
public class BaseSinglePhotoCreateFgm extends PhotoOptionDialogFgm {
    public CEditText titleEdit;
    public CEditText contentEdit;
    protected CTextView countView;
    /**
     * Holds whatever class setFragmentClass receives; it starts null.
     */
    public Class callerClass;
    /**
     * False until handleSinglePath runs; subclasses can read it to tell whether a photo was
     * chosen.
     */
    public boolean hasPhoto = false;

    protected CButton submitButton;
    protected CImageView photoView;

    /**
     * Binds the views. onCreate calls it once, after the layout is set.
     */
    private void findViews() {
        backIcon.setImageResource(R.drawable.ic_header_action);
        backIcon.setVisibility(View.VISIBLE);
        submitButton = findView(R.id.create_pic_choice);
        submitButton.setOnClickListener(clickListener);
        photoView = findView(R.id.create_photo);
        photoView.setOnClickListener(clickListener);
        titleEdit = findView(R.id.stu_create_title);
        contentEdit = findView(R.id.stu_create_content);
        countView = findView(R.id.stu_create_count);
        // The count text starts as the format filled with 200, the same limit passed to the binder
        // below.
        countView.setText(getString(R.string.stu_remaining_format, "200"));
        RemainingCountBinder.bind(contentEdit, findView(R.id.stu_create_count), getString(R.string
                .stu_remaining_format), 200);
    }

    /**
     * A field initializer runs before onCreate, so this listener exists by the time findViews
     * attaches it.
     */
    private View.OnClickListener clickListener = new PickClickListener(this);

    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            switch (entity.getNotifyTag()) {
                case "notify_create":
                    break;
                case "notify_work_choice":
                    // Swaps the pick button for the preview, as a pick does, but leaves hasPhoto
                    // unchanged.
                    submitButton.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void setFragmentClass(Class targetClass) {
        // Keeps the class in callerClass instead of handing it to the superclass.
        callerClass = targetClass;
    }

    /**
     * Receives the first compressed path. Only this sets hasPhoto, so it is the one record that a
     * photo was picked.
     */
    protected void handleSinglePath(String filePath) {
        submitButton.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        photoView.loadFile(filePath);
        hasPhoto = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike BaseCreateFgm, this always replaces any layout a subclass set earlier.
        this.setLayoutRes(R.layout.fgm_pic_op_resource);
        super.onCreate(savedInstanceState);
        try {
            findViews();
            // Posted after findViews so that any handler of notify_create finds the views bound;
            // this class's own onUpdate takes no action on it.
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}

/*
 * Confirm button handler for ValuePickerView. A tap is ignored while any column is still
 * scrolling, so selections are not read mid-scroll; otherwise the picker hides and reports the
 * positions and values.
 */
package com.galrolor.baselibrary.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ValuePickerView pickerView;

    ConfirmClickListener(ValuePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View v) {
        if (!pickerView.isScrolling()) {
            pickerView.hide();
            if (pickerView.onClickSelectListener != null) {
                pickerView.onClickSelectListener.onConfirm(pickerView.getSelectedPosition(), pickerView.getSelectedValue());
            }
        }
    }
}

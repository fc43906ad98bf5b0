/*
 * Cancel button handler for ValuePickerView: it hides the picker first, then tells the registered
 * OnValueSelectListener, if one is set, that the choice was cancelled.
 */
package com.galrolor.baselibrary.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ValuePickerView pickerView;

    CancelClickListener(ValuePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View v) {
        pickerView.hide();
        if (pickerView.onClickSelectListener != null) {
            pickerView.onClickSelectListener.onCancel();
        }
    }
}

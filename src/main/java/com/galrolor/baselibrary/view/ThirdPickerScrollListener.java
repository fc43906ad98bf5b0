package com.galrolor.baselibrary.view;

import android.widget.NumberPicker;

class ThirdPickerScrollListener implements NumberPicker.OnScrollListener {

    final ValuePickerView pickerView;


    ThirdPickerScrollListener(ValuePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        if (scrollState != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            pickerView.pickerFirst.setEnabled(false);
            pickerView.pickerSecond.setEnabled(false);
        } else {
            pickerView.pickerFirst.setEnabled(true);
            pickerView.pickerSecond.setEnabled(true);
        }
        pickerView.scrollStates[2] = scrollState;
    }
}

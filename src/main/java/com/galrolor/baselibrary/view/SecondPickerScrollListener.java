package com.galrolor.baselibrary.view;

import android.widget.NumberPicker;

class SecondPickerScrollListener implements NumberPicker.OnScrollListener {

    final ValuePickerView pickerView;


    SecondPickerScrollListener(ValuePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        if (scrollState != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            pickerView.pickerFirst.setEnabled(false);
            pickerView.pickerThird.setEnabled(false);
        } else {
            pickerView.pickerFirst.setEnabled(true);
            pickerView.pickerThird.setEnabled(true);
        }
        pickerView.scrollStates[1] = scrollState;
    }
}

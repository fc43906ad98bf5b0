/*
 * Scroll listener for the first column of ValuePickerView. While this column moves, the second and
 * third columns are disabled, so only one column turns at a time; back at idle both are enabled
 * again.
 */
package com.galrolor.baselibrary.view;

import android.widget.NumberPicker;

class FirstPickerScrollListener implements NumberPicker.OnScrollListener {

    final ValuePickerView pickerView;

    FirstPickerScrollListener(ValuePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        if (scrollState != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            pickerView.pickerSecond.setEnabled(false);
            pickerView.pickerThird.setEnabled(false);
        } else {
            pickerView.pickerSecond.setEnabled(true);
            pickerView.pickerThird.setEnabled(true);
        }
        // Slot 0 feeds isScrolling, which the confirm handler checks before reading selections.
        pickerView.scrollStates[0] = scrollState;
    }
}

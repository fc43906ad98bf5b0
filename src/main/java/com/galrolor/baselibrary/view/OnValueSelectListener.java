package com.galrolor.baselibrary.view;

import app.contract.HasValue;

/**
 * 确定、取消的回调
 */
public interface OnValueSelectListener {
    /**
     * 确定
     */
    void onConfirm(int[] positions, HasValue[] values);


    /**
     * 取消
     */
    void onCancel();
}

/*
 * A value picker with up to three columns and confirm and cancel buttons. show fills and reveals
 * the needed columns. Each column's scroll listener locks the other columns while it moves and
 * writes its state into scrollStates. The confirm handler checks isScrolling, then reads
 * getSelectedPosition and getSelectedValue, both sized by the column count of the last show call,
 * and hands them to the registered OnValueSelectListener.
 */
package com.galrolor.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import app.contract.HasValue;

import java.util.List;

import com.galrolor.baselibrary.R;

import view.CButton;
import view.CRelativeLayout;
import view.CValuePicker;

/**
 * 最多三列的数值选择器，带确定和取消按钮
 */
public class ValuePickerView extends CRelativeLayout {

    /**
     * 各 picker 的滚动状态，滚动的时候不再响应点击事件
     */
    int[] scrollStates = {0, 0, 0};
    /**
     * The three columns in display order; the scroll listeners in this package also read them and
     * enable or disable them.
     */
    CValuePicker pickerFirst;
    CValuePicker pickerSecond;
    CValuePicker pickerThird;
    /**
     * Read by the confirm and cancel handlers; if it stays null, those clicks only hide the view.
     */
    OnValueSelectListener onClickSelectListener;
    /**
     * 确定
     */
    private CButton btnConfirm;
    /**
     * 取消
     */
    private CButton btnCancel;
    /**
     * picker 的数量
     */
    private int pickerCount;
    /**
     * 是否正在显示
     */
    private boolean showing = false;


    public ValuePickerView(Context context) {
        super(context);
        init(context);
    }

    public ValuePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ValuePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In a layout editor preview nothing is inflated, so the columns and buttons stay null.
        if (!isInEditMode()) {
            // The layout is inflated without a parent, so its root's layout params are dropped;
            // the addView call below supplies full-size params instead.
            View v = LayoutInflater.from(context).inflate(R.layout.v_valuepicker, null);

            pickerFirst = v.findViewById(R.id.vp_valuepicker_1);
            pickerSecond = v.findViewById(R.id.vp_valuepicker_2);
            pickerThird = v.findViewById(R.id.vp_valuepicker_3);

            // 阻止自动获取焦点
            pickerFirst.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerSecond.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerThird.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            // 设置监听滚动事件
            pickerFirst.setOnScrollListener(new FirstPickerScrollListener(this));
            pickerSecond.setOnScrollListener(new SecondPickerScrollListener(this));
            pickerThird.setOnScrollListener(new ThirdPickerScrollListener(this));

            btnConfirm = v.findViewById(R.id.btn_app_confirm);
            btnCancel = v.findViewById(R.id.btn_app_cancel);


            this.addView(v, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // 点击后的处理由外部设置的监听器完成
            btnConfirm.setOnClickListener(new ConfirmClickListener(this));
            btnCancel.setOnClickListener(new CancelClickListener(this));

            // The view starts hidden until show is called.
            this.hide();

        }
    }

    /**
     * Shows one picker per list of choices (one to three lists), each at its first choice; the
     * pickers left over are hidden.
     */
    @SafeVarargs
    public final void show(List<? extends HasValue>... choices) {
        // Only the first three lists are used, but pickerCount still records how many lists were
        // passed.
        pickerCount = choices.length;
        CValuePicker[] pickers = {pickerFirst, pickerSecond, pickerThird};
        for (int i = 0; i < pickers.length; i++) {
            // With two lists, the first two columns show and the third is gone.
            pickers[i].setVisibility(i < pickerCount ? VISIBLE : GONE);
            if (i < pickerCount) {
                pickers[i].setValues(choices[i]);
            }
        }
        showing = true;
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        showing = false;
        this.setVisibility(GONE);
    }

    /**
     * 如果有一个在滚动就不可以点击，用来禁止事件响应
     */
    public boolean isScrolling() {
        // A column that has never reported a scroll counts as idle, because the slots start at 0,
        // the idle state value.
        return scrollStates[0] != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE ||
                scrollStates[1] != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE ||
                scrollStates[2] != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    }

    public CButton getBtnCancel() {
        return btnCancel;
    }

    public CButton getBtnConfirm() {
        return btnConfirm;
    }

    public OnValueSelectListener getOnClickSelectListener() {
        return onClickSelectListener;
    }


    /**
     * 获取各 picker 当前选中的位置
     */
    public int[] getSelectedPosition() {
        // A column with no selected value keeps the default 0.
        int[] result = new int[pickerCount];

        if (pickerFirst.getSelectedValue() != null) {
            result[0] = pickerFirst.getValue();
        }
        if (pickerCount > 1 && pickerSecond.getSelectedValue() != null) {
            result[1] = pickerSecond.getValue();
        }
        if (pickerCount > 2 && pickerThird.getSelectedValue() != null) {
            result[2] = pickerThird.getValue();
        }

        return result;
    }


    public HasValue[] getSelectedValue() {
        HasValue[] result = new HasValue[pickerCount];

        // A selected value equal to "-" leaves its slot null; with two columns and "-" chosen in
        // the second, the result is {value, null}.
        if (pickerFirst.getSelectedValue() != null && !pickerFirst.getSelectedValue().getValue().equals("-")) {
            result[0] = pickerFirst.getSelectedValue();
        }
        if (pickerCount > 1 && pickerSecond.getSelectedValue() != null && !pickerSecond.getSelectedValue().getValue().equals("-")) {
            result[1] = pickerSecond.getSelectedValue();
        }
        if (pickerCount > 2 && pickerThird.getSelectedValue() != null && !pickerThird.getSelectedValue().getValue().equals("-")) {
            result[2] = pickerThird.getSelectedValue();
        }

        return result;
    }

    public void setOnClickSelectListener(OnValueSelectListener onClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener;
    }

}

/*
 * Routes taps on the emoticon grid to an edit text. SmileAdapter fills the seven-column grid, and
 * SmileClickListener turns a tap at position p into onKey(KEYS[p]). onKey then edits the text of
 * the target that getTarget picks. Bound edit texts are kept in the order they were bound and are
 * never removed.
 */
package com.jalnenix.edum.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.GridView;

import com.jalnenix.edum.util.SmileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoticon panel: a grid of the SmileUtils emoticons and a delete key. A tap writes the
 * emoticon's key into the bound edit text that has the focus (the last bound one if none has),
 * where SmileUtils shows it as its image.
 */
public class SmileView extends GridView {
    /**
     * A tap at grid position p is read as KEYS[p], so this order must match the order of the
     * cells. The delete key comes last, after the 61 emoticon keys.
     */
    static final String[] KEYS = {
            SmileUtils.ee_1, SmileUtils.ee_2, SmileUtils.ee_3, SmileUtils.ee_4, SmileUtils.ee_5,
            SmileUtils.ee_6, SmileUtils.ee_7, SmileUtils.ee_8, SmileUtils.ee_9, SmileUtils.ee_10,
            SmileUtils.ee_11, SmileUtils.ee_12, SmileUtils.ee_13, SmileUtils.ee_14, SmileUtils.ee_15,
            SmileUtils.ee_16, SmileUtils.ee_17, SmileUtils.ee_18, SmileUtils.ee_19, SmileUtils.ee_20,
            SmileUtils.ee_21, SmileUtils.ee_22, SmileUtils.ee_23, SmileUtils.ee_24, SmileUtils.ee_25,
            SmileUtils.ee_26, SmileUtils.ee_27, SmileUtils.ee_28, SmileUtils.ee_29, SmileUtils.ee_30,
            SmileUtils.ee_31, SmileUtils.ee_32, SmileUtils.ee_33, SmileUtils.ee_34, SmileUtils.ee_35,
            SmileUtils.ee_36, SmileUtils.ee_37, SmileUtils.ee_38, SmileUtils.ee_39, SmileUtils.ee_40,
            SmileUtils.ee_41, SmileUtils.ee_42, SmileUtils.ee_43, SmileUtils.ee_44, SmileUtils.ee_45,
            SmileUtils.ee_46, SmileUtils.ee_47, SmileUtils.ee_48, SmileUtils.ee_49, SmileUtils.ee_50,
            SmileUtils.ee_51, SmileUtils.ee_52, SmileUtils.ee_53, SmileUtils.ee_54, SmileUtils.ee_55,
            SmileUtils.ee_56, SmileUtils.ee_57, SmileUtils.ee_58, SmileUtils.ee_59, SmileUtils.ee_60,
            SmileUtils.ee_61, SmileUtils.ee_del
    };

    /**
     * Kept in binding order. Binding the same edit text twice adds it twice, which is harmless
     * because getTarget returns the first focused match.
     */
    private final List<EditText> editTexts = new ArrayList<>();

    public SmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(new SmileAdapter(getContext()));
        setOnItemClickListener(new SmileClickListener(this));
    }

    /**
     * Taps go to this edit text while it has the focus.
     */
    public void bindEditText(EditText editText) {
        editTexts.add(editText);
    }

    /**
     * Returns the first bound edit text that has focus. If none has focus it returns the last one
     * bound, and if none are bound it returns null, which makes onKey do nothing.
     */
    private EditText getTarget() {
        for (EditText editText : editTexts) {
            if (editText.hasFocus()) {
                return editText;
            }
        }
        return editTexts.isEmpty() ? null : editTexts.get(editTexts.size() - 1);
    }

    /**
     * Writes the key at the cursor, or for the delete key removes the emoticon or character
     * before it.
     */
    void onKey(String key) {
        EditText target = getTarget();
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        // The selection getters give -1 when the text has no selection. Both values are clamped to
        // 0, so a key then goes at the start of the text.
        int start = Math.max(target.getSelectionStart(), 0);
        int end = Math.max(target.getSelectionEnd(), 0);
        if (SmileUtils.ee_del.equals(key)) {
            // A selection is removed whatever it holds. Start and end may come in either order,
            // hence the min and max.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
                return;
            }
            if (start == 0) {
                return;
            }
            // Deletes one character unless the text before the cursor ends with a key, and the
            // first key in KEYS order that matches wins. For example, if the cursor is at 10 and
            // the text before it ends with a 4-character key, length becomes 4 and characters 6 to
            // 10 are deleted.
            int length = 1;
            String before = text.subSequence(0, start).toString();
            for (String smile : KEYS) {
                if (!SmileUtils.ee_del.equals(smile) && before.endsWith(smile)) {
                    length = smile.length();
                    break;
                }
            }
            text.delete(start - length, start);
        } else {
            // Replaces the selection, or inserts at the cursor when start equals end. addSmiles
            // then renders the keys in the whole Editable again as images.
            text.replace(Math.min(start, end), Math.max(start, end), key);
            SmileUtils.addSmiles(getContext(), text);
        }
    }
}

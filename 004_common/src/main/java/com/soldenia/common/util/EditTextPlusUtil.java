package com.soldenia.common.util;

import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Form-field helpers.
 */
public class EditTextPlusUtil {

    /**
     * Right-aligns the text and the hint of a form field; watcher, when not null, is told of every
     * change. Listeners already set on the field stay.
     */
    public static void rightAlign(EditText editText, TextWatcher watcher) {
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }
}

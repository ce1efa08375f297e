/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview), which no registry
 * serves: told the picked time when the picker's submit button is tapped.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** date: the picked time; v: the submit button. */
    void onTimeSelect(Date date, View v);
}

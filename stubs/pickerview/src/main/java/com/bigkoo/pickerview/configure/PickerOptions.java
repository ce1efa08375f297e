/*
 * Stand-in for Android-PickerView's picker settings (com.bigkoo.pickerview), which no registry serves:
 * what TimePickerBuilder collects and TimePickerView is built from.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText = "取消";
    public String submitText = "确定";
    public String titleText = "";
    /** In sp. */
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public int submitColor = Color.parseColor("#057DFF");
    public int cancelColor = Color.parseColor("#057DFF");
    public int titleBgColor = Color.parseColor("#F5F5F5");
    public int bgColor = Color.WHITE;
    /** Text after each wheel's value: year, month, day, hour, minute, second. */
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public boolean outSideCancelable = true;
    public boolean cyclic;
    public boolean isDialog;
    /** Distance between two wheel rows, as a multiple of the text size. */
    public float lineSpacingMultiplier = 1.6f;

    public PickerOptions(Context context, OnTimeSelectListener timeSelectListener) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
    }
}

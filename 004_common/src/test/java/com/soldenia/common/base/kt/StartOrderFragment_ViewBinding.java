/*
 * Binds StartOrderFragment's vTitle from the source view and adds "binding" to its steps, which
 * places binding among the fragment's recorded start-up steps. unbind drops the target and clears
 * vTitle.
 */
package com.soldenia.common.base.kt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldenia.common.R;

/** What butterknife-compiler would write for StartOrderFragment's one @BindView. */
public class StartOrderFragment_ViewBinding implements Unbinder {
    private StartOrderFragment target;

    public StartOrderFragment_ViewBinding(StartOrderFragment target, View source) {
        this.target = target;
        target.steps.add("binding");
        // Butter Knife throws here if source holds no view with that id.
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.vTitle, "field 'vTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        StartOrderFragment target = this.target;
        this.target = null;
        target.vTitle = null;
    }
}

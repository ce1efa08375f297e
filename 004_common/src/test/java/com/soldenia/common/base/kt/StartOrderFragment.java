/*
 * A test fragment that appends a label to steps in each start-up callback it overrides, next to
 * the labels the generated injector and binder add, so a test can read their order.
 * finishCurrentView only counts its calls.
 */
package com.soldenia.common.base.kt;

import android.view.View;
import android.widget.TextView;

import com.soldenia.common.R;

import java.util.ArrayList;
import java.util.List;

/** A toolbar screen that writes down each start-up step as it happens. */
public class StartOrderFragment extends BaseFragment implements IToolView {
    final List<String> steps = new ArrayList<>();
    TextView vTitle;      // bound by StartOrderFragment_ViewBinding
    String doctorName;    // injected by StartOrderFragment$$ARouter$$Autowired
    String titleSeenInInit;
    int finished;

    @Override
    protected int getLayoutId() {
        steps.add("layout");
        return R.layout.common_toolbar;
    }

    @Override
    public View getVToolView() {
        steps.add("toolbar");
        return rootView;
    }

    @Override
    public void finishCurrentView() {
        finished++;
    }

    @Override
    public void init() {
        steps.add("init");
        vToolTitleTextView.setText(doctorName);
        // Read right after the title is set, so a test can see what vTitle showed at init.
        titleSeenInInit = vTitle.getText().toString();
    }

    @Override
    public void onInitComplete() {
        steps.add("onInitComplete");
    }
}

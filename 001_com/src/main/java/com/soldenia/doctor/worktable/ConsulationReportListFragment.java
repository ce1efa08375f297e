/*
 * Hosts the consultation report tabs: a ViewPager filled by ConsulationReportAdapter through the
 * child fragment manager, a TabLayout linked to it, and a search box above. init sets the adapter
 * on the pager before linking the tabs, because the tabs are built from that adapter. Submitting a
 * search passes the trimmed text to the adapter's onChange. Closing the page finishes the
 * activity.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.TabLayoutHelper;
import com.soldenia.doctor.worktable.adapter.ConsulationReportAdapter;
import com.soldenia.doctor.worktable.inter.IReportSearchObservable;

import org.jetbrains.annotations.NotNull;

public class ConsulationReportListFragment extends BaseFragment implements IToolView {

    private ConsulationReportAdapter mConsulationReportAdapter;

    @BindView(R.id.vTabLayout)
    TabLayout vTabLayout;
    @BindView(R.id.vViewPager)
    ViewPager vViewPager;
    @BindView(R.id.search_report)
    EditText vSearchEdtView;



    @Override
    public void init() {
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.consulation_report_title));
        mConsulationReportAdapter = new ConsulationReportAdapter(getChildFragmentManager());
        vViewPager.setAdapter(mConsulationReportAdapter);
        initView();
        dispatchEvent();
    }

    private void dispatchEvent(){
        // Only the keyboard's search action triggers a query. Returning false leaves the action
        // unconsumed, so the editor's default handling still runs.
        vSearchEdtView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                HideKeyboard(rootView);
                // The keyboard is hidden before querying, and the text is trimmed, so "  ab "
                // searches for "ab".
                String contentName = vSearchEdtView.getText().toString().trim();
                if(mConsulationReportAdapter != null && mConsulationReportAdapter instanceof IReportSearchObservable){
                    mConsulationReportAdapter.onChange(contentName);
                }
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_consulation_report;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        _mActivity.finish();
    }

    /**
     * Styles the tabs through TabLayoutHelper: the primary color for the indicator and the
     * selected text, gray for normal text, a non-bold selection, and the given sizes, margins and
     * padding, ending with build(15).
     */
    private void setTabLayout() {
        new TabLayoutHelper.Builder(vTabLayout)
                .setIndicatorColor(getResources().getColor(R.color.colorPrimary))
                .setIndicatorHeight(4)
                .setIndicatorWith(100)
                .setTabItemMarginLeft(20)
                .setIndicatorDrawable(R.drawable.bg_tab_blue)
                .setNormalTextColor(getResources().getColor(R.color.color_666666))
                .setSelectedTextColor(getResources().getColor(R.color.colorPrimary))
                .setSelectedBold(false)
                .setIndicatorMargin(40)
                .setTabItemPadding(20)
                .build(15);
    }


    private void initView() {
        // Creates the tabs from the pager's adapter, so the adapter must already be set; styling
        // is applied afterwards.
        vTabLayout.setupWithViewPager(vViewPager);
        vTabLayout.setTabMode(TabLayout.MODE_FIXED);
        setTabLayout();
    }

    public static void HideKeyboard(View v) {
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the given view's window, but only when the input method
        // manager reports an active input method.
        if (im.isActive()) {
            im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}

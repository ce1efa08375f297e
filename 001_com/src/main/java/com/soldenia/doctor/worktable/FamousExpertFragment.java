/*
 * Lets the user pick experts by filtering a list shown in an embedded list fragment by search
 * text, city, department, expert level and order type. init loads that list, builds three popup
 * windows (a city list, a department list and a level/type panel) and then wires the FilterView
 * tabs, popups and search box to them. Each choice updates one of the current-filter fields and
 * calls filterQuest, which sends all five current values to the list together. The city and
 * department popups are rebuilt each time they open until an item has been chosen in them.
 */
package com.soldenia.doctor.worktable;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.widget.FilterView;
import com.soldenia.common.widget.RelationMoveLayout;
import com.soldenia.common.widget.adapter.RelationMoveAdapter;
import com.soldenia.doctor.worktable.adapter.v2.BHHospitalDepAdapter;
import com.soldenia.doctor.worktable.adapter.v2.BHProvinceAdapter;
import com.soldenia.doctor.worktable.fragment.v2.ExpertListFragmentBH;
import com.soldenia.doctor.worktable.view.IExpertListView;

import java.util.Objects;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 选择名医
 */
public class FamousExpertFragment extends BaseFragment implements IToolView {

    /**
     * Filled from the layout by FamousExpertFragment_ViewBinding; they stay null until that
     * binding runs, so they are only used from init onward.
     */
    @BindView(R2.id.vFilterView)
    FilterView vFilterView;

    @BindView(R2.id.vSearchView)
    EditText vSearchView;

    @BindView(R2.id.vGrayBG)
    View vGrayBG;

    /**
     * City list layout, popup and adapter; created by filterCountry and created again by flushCity
     * while no city has been chosen.
     */
    RelationMoveLayout vNationLayout;

    PopupWindow vNationPopWindow;

    RelationMoveAdapter mNationAdapter;

    /**
     * Department list layout, popup and adapter; created by filterDepartment and created again by
     * flushDepartment while no department has been chosen.
     */
    RelationMoveLayout vDepLayout;

    PopupWindow vDepPopWindow;

    RelationMoveAdapter mDepAdapter;

    /**
     * Panel with the two level options, the two type options and the reset and confirm buttons,
     * shown in vFilter.
     */
    View vTypeSelectView;

    PopupWindow vFilter;

    /**
     * Default values used before any choice, on the "0" items of the city and department lists,
     * when neither option of a pair is selected, and by reset.
     */
    private String mDefaultCityCode = "";

    private String mDefaultDepartmentCode = "";

    private int mDefaultExpertLevel = 0;

    private String mDefaultOrderType = "";

    /**
     * Current filter values; filterQuest always sends all of them, so a change to one keeps the
     * others.
     */
    private String mCityCode = mDefaultCityCode;

    private String mDepartmentCode = mDefaultDepartmentCode;

    private int mExpertLevel = mDefaultExpertLevel;

    private String mOrderType = mDefaultOrderType;

    private String mSearchKey = "";

    /**
     * Created together with the fragment; every filter call goes to this instance, which init also
     * loads into the vRootFragment container.
     */
    private IExpertListView mExpertListView = ExpertListFragmentBH.newInstance(true);

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_expert_famous;
    }

    /**
     * Order matters: the three popups and vNationLayout/vDepLayout must exist before dispatchEvent
     * attaches listeners to them, or it throws a NullPointerException.
     */
    @Override
    public void init() {
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.selec_expert_title));
        loadRootFragment(R.id.vRootFragment, (ISupportFragment) mExpertListView);
        filterCountry();
        filterDepartment();
        filterExpert();
        dispatchEvent();
        hideSoftInput();
    }

    /**
     * Each option's tag holds its selected state as a Boolean; it starts at false because
     * countLevel, countType and the switch methods cast getTag() to boolean, and a null tag would
     * fail when unboxed.
     */
    private void filterExpert() {
        vTypeSelectView = View.inflate(mContext, R.layout.by_view_select_type, null);
        vFilter = new PopupWindow(vTypeSelectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // dispatchEvent later replaces this listener with one that also hides the gray background.
        vFilter.setOnDismissListener(() -> vFilterView.foldFilter());

        TextView expertLevel1 = vTypeSelectView.findViewById(R.id.vExpertLevel1);
        TextView expertLevel2 = vTypeSelectView.findViewById(R.id.vExpertLevel2);
        expertLevel1.setTag(false);
        expertLevel2.setTag(false);

        TextView vExpertVideo = vTypeSelectView.findViewById(R.id.vExpertVideo);
        TextView vExpertGraph = vTypeSelectView.findViewById(R.id.vExpertGraph);
        vExpertVideo.setTag(false);
        vExpertGraph.setTag(false);

        TextView vReset = vTypeSelectView.findViewById(R.id.vReset);
        TextView vSure = vTypeSelectView.findViewById(R.id.vSure);

        // A click changes the selection, recomputes the field and queries at once, so the list
        // updates without pressing the confirm button.
        expertLevel1.setOnClickListener(v -> {
            switchLevelStyle(expertLevel1, expertLevel2, 1);
            countLevel(expertLevel1, expertLevel2);
            filterQuest();
        });
        expertLevel2.setOnClickListener(v -> {
            switchLevelStyle(expertLevel1, expertLevel2, 2);
            countLevel(expertLevel1, expertLevel2);
            filterQuest();
        });

        vExpertVideo.setOnClickListener(v -> {
            switchTypeStyle(vExpertVideo, vExpertGraph, 1);
            countType(vExpertVideo, vExpertGraph);
            filterQuest();
        });

        vExpertGraph.setOnClickListener(v -> {
            switchTypeStyle(vExpertVideo, vExpertGraph, 2);
            countType(vExpertVideo, vExpertGraph);
            filterQuest();
        });

        // Reset clears the selections and the level and order values but does not send a query;
        // the next option click, confirm or search edit does.
        vReset.setOnClickListener(v -> reset(expertLevel1, expertLevel2, vExpertVideo, vExpertGraph));

        vSure.setOnClickListener(v -> {
            vFilter.dismiss();
            filterQuest();
        });

        // Runs a query after every text change, using the whole current text as the search key.
        vSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchKey = s.toString();
                filterQuest();
            }
        });
        setListener();
    }

    private void setListener() {
        // Returns true, consuming the action, only for an Enter key event; editor actions that
        // arrive with a null event return false.
        vSearchView.setOnEditorActionListener((v, actionId, event) -> (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
    }

    private void reset(TextView option1, TextView option2, TextView option3, TextView option4) {
        option1.setTag(false);
        option2.setTag(false);
        option3.setTag(false);
        option4.setTag(false);
        unselectStyle(option1);
        unselectStyle(option2);
        unselectStyle(option3);
        unselectStyle(option4);
        mExpertLevel = mDefaultExpertLevel;
        mOrderType = mDefaultOrderType;
    }

    /**
     * The first option wins if both are tagged; the switch method keeps at most one tagged, e.g.
     * with only option2 tagged the order type becomes "52110".
     */
    private void countType(TextView option1, TextView option2) {
        boolean tag1 = (boolean) option1.getTag();
        boolean tag2 = (boolean) option2.getTag();

        if (tag1) {
            mOrderType = "52120";
        } else if (tag2) {
            mOrderType = "52110";
        } else {
            mOrderType = mDefaultOrderType;
        }
    }

    /**
     * Same pattern for level: option1 gives 104, option2 gives 103, and neither gives the default
     * 0.
     */
    private void countLevel(TextView option1, TextView option2) {
        boolean tag1 = (boolean) option1.getTag();
        boolean tag2 = (boolean) option2.getTag();

        if (tag1) {
            mExpertLevel = 104;
        } else if (tag2) {
            mExpertLevel = 103;
        } else {
            mExpertLevel = mDefaultExpertLevel;
        }
    }


    private void filterQuest() {
        mExpertListView.filter(mSearchKey, mCityCode, mDepartmentCode, mExpertLevel, mOrderType);
    }

    /**
     * Works as a pair where at most one is selected and the selected one can be cleared: the
     * clicked option flips, and the other is cleared if it was set. E.g. option1 selected and
     * option2 clicked leaves only option2 selected; clicking option2 again leaves none.
     */
    private void switchTypeStyle(TextView option1, TextView option2, int clickPosition) {
        boolean tag = (boolean) option1.getTag();
        boolean tag2 = (boolean) option2.getTag();
        if (clickPosition == 1) {
            if (tag) {
                unselectStyle(option1);
                option1.setTag(!tag);
            } else {
                selectStyle(option1);
                option1.setTag(!tag);
            }
            if (tag2) {
                unselectStyle(option2);
                option2.setTag(!tag2);
            }
        } else {
            if (tag2) {
                unselectStyle(option2);
                option2.setTag(!tag2);
            } else {
                selectStyle(option2);
                option2.setTag(!tag2);

            }
            if (tag) {
                unselectStyle(option1);
                option1.setTag(!tag);
            }
        }
    }

    /**
     * Same logic as switchTypeStyle, applied to the two level options.
     */
    private void switchLevelStyle(TextView option1, TextView option2, int clickPosition) {
        boolean tag = (boolean) option1.getTag();
        boolean tag2 = (boolean) option2.getTag();
        if (clickPosition == 1) {
            if (tag) {
                unselectStyle(option1);
                option1.setTag(!tag);
            } else {
                selectStyle(option1);
                option1.setTag(!tag);
            }
            if (tag2) {
                unselectStyle(option2);
                option2.setTag(!tag2);
            }
        } else {
            if (tag2) {
                unselectStyle(option2);
                option2.setTag(!tag2);
            } else {
                selectStyle(option2);
                option2.setTag(!tag2);

            }
            if (tag) {
                unselectStyle(option1);
                option1.setTag(!tag);
            }
        }
    }

    private void unselectStyle(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
        textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.by_background_gray));
    }

    private void selectStyle(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.by_background_cardview_blue));
    }

    /**
     * Creates a new layout, adapter and popup on each call, with height fixed at 1000 pixels; the
     * dismiss listener set here is replaced by dispatchEvent.
     */
    private void filterDepartment() {
        vDepLayout = new RelationMoveLayout(mContext);
        mDepAdapter = new BHHospitalDepAdapter(mContext);
        vDepLayout.setAdapter(mDepAdapter);
        vDepPopWindow = new PopupWindow(vDepLayout, ViewGroup.LayoutParams.MATCH_PARENT, 1000, true);
        vDepPopWindow.setOnDismissListener(() -> vFilterView.foldDepartment());
    }

    private void filterCountry() {
        vNationLayout = new RelationMoveLayout(mContext);
        mNationAdapter = new BHProvinceAdapter(mContext);
        vNationLayout.setAdapter(mNationAdapter);
        vNationPopWindow = new PopupWindow(vNationLayout, ViewGroup.LayoutParams.MATCH_PARENT, 1000, true);
        vNationPopWindow.setOnDismissListener(() -> vFilterView.foldCountry());
    }

    /**
     * Attaches every listener to the current popups and layouts, so it has to run again after
     * filterDepartment or filterCountry replaces them. The number passed to updateStyle differs by
     * popup: 0 for the city list, 1 for departments and 2 for the level/type panel.
     */
    private void dispatchEvent() {
        vFilter.setOnDismissListener(() -> {
            vGrayBG.setVisibility(View.INVISIBLE);
            vFilterView.updateStyle(2);
        });
        vDepPopWindow.setOnDismissListener(() -> {
            vGrayBG.setVisibility(View.INVISIBLE);
            vFilterView.updateStyle(1);
        });
        vNationPopWindow.setOnDismissListener(() -> {
            vGrayBG.setVisibility(View.INVISIBLE);
            vFilterView.updateStyle(0);
        });
        // Tabs map to popups as named here: the city listener opens the level/type panel, the
        // provence listener the department list and the country listener the city list.
        vFilterView.setCityListener(v -> {
            vFilter.showAsDropDown(vFilterView);
            vGrayBG.setVisibility(View.VISIBLE);
        });
        // The list is flushed before showing so the popup that appears is the newly built one when
        // a rebuild happens.
        vFilterView.setProvenceListener(v -> {
            flushDepartment();
            vDepPopWindow.showAsDropDown(vFilterView);
            vGrayBG.setVisibility(View.VISIBLE);
        });
        vFilterView.setCountryListener(v -> {
            flushCity();
            vNationPopWindow.showAsDropDown(vFilterView);
            vGrayBG.setVisibility(View.VISIBLE);
        });
        // A code of "0" resets the city to the default value; the tab label is taken from the
        // clicked row's vText view rather than from the name argument.
        vNationLayout.setRightOnItemClickListener((view, position, code, name) -> {
            Log.i("famous + code", code);

            if (code.equals("0")) {
                mCityCode = mDefaultCityCode;
            } else {
                mCityCode = code;
            }
            // Once set, flushCity stops rebuilding the list, so the list keeps the state it had
            // when the choice was made.
            mCitySelected = true;
            TextView textView = view.findViewById(R.id.vText);
            vFilterView.updateCity(textView.getText().toString());
            filterQuest();
            vNationPopWindow.dismiss();
        });
        // Left-column clicks trigger no filter change here.
        vDepLayout.setLeftOnItemClickListener((view, position, code, name) -> {

        });
        // Maps "0" to the empty string, the same value as the default department, before storing
        // and querying.
        vDepLayout.setRightOnItemClickListener((view, position, code, name) -> {
            if (code.equals("0")) {
                code = "";
            }
            mDepartmentCode = code;
            mSecondDepSelected = true;
            TextView textView = view.findViewById(R.id.vText);
            vFilterView.updateDep(textView.getText().toString());
            filterQuest();
            vDepPopWindow.dismiss();

        });
    }

    /**
     * Only ever set to true in this class, so after the first choice the matching list is never
     * rebuilt again.
     */
    private boolean mSecondDepSelected = false;
    private boolean mCitySelected = false;

    //未选定二级科室时重新加载科室列表
    private void flushDepartment() {
        if (mSecondDepSelected) {
            return;
        }
        // dispatchEvent has to follow because the new layout and popup come without listeners.
        filterDepartment();
        dispatchEvent();
    }

    //未选定城市时重新加载城市列表
    private void flushCity() {
        if (mCitySelected) {
            return;
        }
        // As with departments, dispatchEvent re-registers listeners on the newly built city popup
        // and layout.
        filterCountry();
        dispatchEvent();
    }

    @NotNull
    @Override
    public View getVToolView() {
        // The toolbar is looked up in the inflated root view each time this is called.
        return rootView.findViewById(R.id.vToolbar);
    }

    @Override
    public void finishCurrentView() {
        // requireNonNull throws a NullPointerException if the fragment is not attached to an
        // activity.
        Objects.requireNonNull(getActivity()).finish();
    }
}

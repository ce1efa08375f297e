/*
 * Shows a school search screen where the result is whatever text ends up in the search box, typed
 * or picked from the list. start sets up the list and toolbar, requests an initial school list
 * with an empty query, and sends a new request on every edit of the box. The presenter answers
 * through bindSchoolDatas, which fills the list; tapping a row only copies its name into the box.
 * The toolbar's right-hand button posts the trimmed box text on the EventBus as the chosen school
 * and closes the screen.
 */
package com.soldenia.doctor.worktable.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.R2;
import com.soldenia.doctor.worktable.entity.SchoolEntity;
import com.soldenia.doctor.worktable.presenter.impl.SchoolSearchPresent;
import com.soldenia.doctor.worktable.view.SchoolDatasView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 学校搜索页面
 */
@Route(path = "/minecenter/SearchSchoolActivity")
public class SearchSchoolActivity extends BaseActivity implements IToolView, SchoolDatasView {
    /**
     * Created in start, and it must exist before the text watcher first fires, because
     * afterTextChanged calls it directly.
     */
    private SchoolSearchPresent mSchoolSearchPresent;
    @BindView(R2.id.search_edt)
    EditText mSearchEdit;
    @BindView(R2.id.search_list)
    RecyclerView mSchoolListCycle;
    /**
     * Holds the last query sent to the presenter; it starts empty, so the first request in start
     * asks with an empty name.
     */
    private String   mFriendName = "";
    public void start() {
        mSchoolListCycle.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mSchoolSearchPresent = new SchoolSearchPresent(this);

        // The flag is true for this first request and false for each request made while typing;
        // what it changes is decided by the presenter.
        mSchoolSearchPresent.reqGetSchool(mFriendName,true);
        vToolTitleTextView.setText("学校名称");

        vToolRightTextView.setVisibility(View.VISIBLE);
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        vToolRightTextView.setTextColor(-1);
        vToolRightTextView.setText("完成");
        vToolRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so a box holding only spaces counts as empty and shows the
                // toast instead of posting an event.
                String mSchool = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mSchool)) {
                    showShortToast("请选择学校");
                    return;
                }
                // Whichever subscriber listens for SchoolDataEvent receives the chosen name, and
                // then this screen closes.
                EventBus.getDefault().post(new ByhCommEvent.SchoolDataEvent(mSchool));
                finish();
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change, including the setText from a row tap, and each time
                // it requests again with the full current text.
                mFriendName = s.toString();
                mSchoolSearchPresent.reqGetSchool(mFriendName,false);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.worktab_search_school_activity;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        finish();
        HideKeyboard(rootView);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void bindSchoolDatas(List<SchoolEntity> data) {
        // A new adapter is built and set on each result, replacing the previous one instead of
        // updating its data.
        BaseQuickAdapter<SchoolEntity, BaseViewHolder> mSchoolApdater = new BaseQuickAdapter<SchoolEntity, BaseViewHolder>(R.layout.worktab_simple_list_item, data) {
            @Override
            protected void convert(BaseViewHolder helper, SchoolEntity item) {
                helper.setText(R.id.school_name, item.getSchoolName());
            }
        };
        mSchoolApdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolEntity mSchoolEntity = (SchoolEntity) adapter.getItem(position);
                // Writing the name into the box fires afterTextChanged, which searches again using
                // the picked name.
                mSearchEdit.setText(mSchoolEntity.getSchoolName());
            }
        });
        mSchoolListCycle.setAdapter(mSchoolApdater);
    }

    //隐藏键盘
    public static void HideKeyboard(View v) {
        // Hides the soft keyboard for v's window, but only when the input method manager reports
        // itself active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}

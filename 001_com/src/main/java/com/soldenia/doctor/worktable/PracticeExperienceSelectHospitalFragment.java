/*
 * Lets the user pick or type a hospital name and hands the result back through EventBus. init sets
 * up the "完成" toolbar button, the presenter and the adapter, then requests the list for the
 * current search text. Each text change sends a new request, and the answer comes back through
 * getHospitalInfoSuccess. A row tap copies the hospital's id and name and writes the name into the
 * search box. The done button posts SelectHospitalInfo with the text and id, hides the keyboard
 * and pops. Example: a tap on id 12 named "A" gives ("A", "12"), but typing on to "Ab" clears the
 * id and gives ("Ab", null).
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.doctor.worktable.entity.PracticeExperienceSelectHospitalEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.IPracticeExperienceSelectHospitalPresenter;
import com.soldenia.doctor.worktable.presenter.impl.GetPracticeExperienceSelectHospitalListPresenter;
import com.soldenia.doctor.worktable.view.IGetPracticeExperienceSelectHospitalView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class PracticeExperienceSelectHospitalFragment extends BaseFragment implements IToolView, IGetPracticeExperienceSelectHospitalView {

    /**
     * 标签
     */
    private static final String TAG = PracticeExperienceSelectHospitalFragment.class.getSimpleName();

    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;

    private IPracticeExperienceSelectHospitalPresenter mHospitalListPresenter;
    /**
     * 搜索框
     */
    private EditText mSearchEt;
    /**
     * Starts as "" so the done check rejects an empty box. Only init trims it; afterTextChanged
     * stores the raw text.
     */
    private String mSearchKey = "";
    /**
     * 列表适配器
     */
    private HospitalSelectListAdapter mHospitalSelectListAdapter;

    private List<PracticeExperienceSelectHospitalEntity> mList;

    /**
     * Name of the last tapped row; it is compared with the search text to decide whether mHosId
     * still matches.
     */
    private String mHospitalNameStr;
    /**
     * Id of the last tapped row as a string, or null when nothing is picked or the text no longer
     * equals the picked name.
     */
    private String mHosId;

    @Override
    public void init() {
        vToolTitleTextView.setText("医院名称");

        vRightTextView.setVisibility(View.VISIBLE);
        vRightTextView.setText("完成");
        vRightTextView.setTextColor(getResources().getColor(R.color.white));

        mHospitalListPresenter = new GetPracticeExperienceSelectHospitalListPresenter(this);

        // mList is still null here, so the list starts empty until the presenter answers.
        mHospitalSelectListAdapter = new HospitalSelectListAdapter(mList);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        vRecyclerView.setAdapter(mHospitalSelectListAdapter);
        mHospitalSelectListAdapter.notifyDataSetChanged();

        mSearchEt = findViewById(rootView, R.id.vSearchView);
        mSearchKey = mSearchEt.getText().toString().trim();

        // The initial request passes true, while requests from text edits pass false.
        mHospitalListPresenter.getHospitalList(mSearchKey,true);
        addOnClickListener();

    }
    private void addOnClickListener() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mSearchKey = s.toString();
                // mSearchKey is never null here, so before any tap, when mHospitalNameStr is null,
                // the comparison is false and the id stays null.
                if (!mSearchKey.equals(mHospitalNameStr)) {
                    mHosId = null;
                }

                mHospitalListPresenter.getHospitalList(mSearchKey,false);
            }
        });

        mHospitalSelectListAdapter.setOnItemClickListener((adapter, view, position) -> {
            PracticeExperienceSelectHospitalEntity item = (PracticeExperienceSelectHospitalEntity) adapter.getItem(position);
            // Appending an empty string turns the id into its string form.
            mHosId = item.getId() + "";

            mHospitalNameStr = item.getHospitalName();
            // setText fires afterTextChanged, which reloads the list for the picked name and keeps
            // mHosId because the text equals that name.
            mSearchEt.setText(mHospitalNameStr);
        });

        vRightTextView.setOnClickListener(v -> {
            // TextUtils.isEmpty only rejects null or ""; text made only of spaces passes, because
            // edits are not trimmed.
            if (TextUtils.isEmpty(mSearchKey)){
                ToastUtils.showShort("请选择医院名称");
                return;
            }
            // The id may be null when the name was typed rather than picked. The keyboard is
            // hidden before pop so it does not stay open.
            EventBus.getDefault().post(new WorkTabEvent.SelectHospitalInfo(mSearchKey, mHosId));
            HideKeyboard(rootView);
            pop();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_practice_experience_select_hospital;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Hides the keyboard before popping, as the done button does.
        HideKeyboard(rootView);
        pop();
    }

    /**
     * 获取医院列表成功
     *
     * @param hospitalEntityList
     */
    @Override
    public void getHospitalInfoSuccess(List<PracticeExperienceSelectHospitalEntity> hospitalEntityList) {
        // The adapter's rows are replaced with the new list and fully redrawn.
        this.mList = hospitalEntityList;
        mHospitalSelectListAdapter.setNewData(mList);
        mHospitalSelectListAdapter.notifyDataSetChanged();
    }

    /**
     * 列表适配器
     */
    public class HospitalSelectListAdapter extends BaseQuickAdapter<PracticeExperienceSelectHospitalEntity, HospitalSelectListAdapter.HospitalSelectListHolder> {

        public HospitalSelectListAdapter(@Nullable List data) {
            super(R.layout.worktab_by_item_select_hospital, data);
        }

        @Override
        protected void convert(HospitalSelectListHolder helper, PracticeExperienceSelectHospitalEntity item) {
            if (item != null) {
                helper.vHospitalNameTv.setText(item.getHospitalName());
            }
        }

        public class HospitalSelectListHolder extends BaseViewHolder {
            /**
             * 医院名称
             */
            TextView vHospitalNameTv;

            /**
             * The name TextView is looked up once when the holder is created, not on every bind.
             */
            public HospitalSelectListHolder(View view) {
                super(view);
                vHospitalNameTv = view.findViewById(R.id.hospital_name);
            }
        }
    }

    /**
     * Asks the system InputMethodManager to hide the soft keyboard for v's window. It only does so
     * while an input method is active, and passes 0 as the flags.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

}

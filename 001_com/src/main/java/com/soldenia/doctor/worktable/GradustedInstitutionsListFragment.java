/*
 * Shows the logged-in doctor's education entries and keeps them in step with the edit and add
 * screens. init wires the add button, installs the adapter, creates the presenter and requests the
 * list, in that order, because the request needs the presenter and the reply is written into the
 * adapter through bindEduInfo. Tapping a row opens the delete fragment with that row's fields in a
 * bundle. Add, delete and commit events each trigger a fresh request rather than patching the list
 * in place.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.adapter.GradustedInstitutionsListAdapter;
import com.soldenia.doctor.worktable.entity.EduSubInfoBody;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.EduInfoPresent;
import com.soldenia.doctor.worktable.view.BindEduInfoView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class GradustedInstitutionsListFragment extends BaseFragment implements IToolView, BindEduInfoView {

    private static final String TAG = "GradustedInstitutionsLi";
    /**
     * Assigned by GradustedInstitutionsListFragment_ViewBinding rather than in init.
     */
    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    private GradustedInstitutionsListAdapter mGradustedInstitutionsListAdapter;
    private EduInfoPresent mEduInfoPresent;
    private TextView mAddGraduatedTv;

    @Override
    public void init() {
        ARouter.getInstance().inject(this);
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.gradusted_institutions_title));
        mAddGraduatedTv = (TextView) findViewById(rootView, R.id.add_graduated_institutions);
        mAddGraduatedTv.setOnClickListener(new AddDataOnClickListener());
        initAdapter();
        mEduInfoPresent = new EduInfoPresent(this);
        requestListDatas();

    }

    private void initAdapter() {
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mGradustedInstitutionsListAdapter = new GradustedInstitutionsListAdapter();
        // Bundle keys here must match what GradustedInstitutionsDeleteFragment reads; "index" is
        // the adapter position, which only comes back inside events and is never used to update
        // the list.
        mGradustedInstitutionsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            GradustedInstitutionsDeleteFragment gIDeleteFragment = new GradustedInstitutionsDeleteFragment();
            // Adapter items are cast to EduSubInfoBody, the same type bindEduInfo installs.
            EduSubInfoBody educationExperciseEneity = (EduSubInfoBody) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            bundle.putString("name", educationExperciseEneity.getSchoolName());
            bundle.putString("major", educationExperciseEneity.getEducationName());
            bundle.putString("startTime", educationExperciseEneity.getStartTime());
            bundle.putString("endTime", educationExperciseEneity.getEndTime());
            bundle.putInt("id", educationExperciseEneity.getId());
            gIDeleteFragment.setArguments(bundle);
            start(gIDeleteFragment);
        });
        vRecyclerView.setAdapter(mGradustedInstitutionsListAdapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_graduated_institutions;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        pop();
    }

    @Override
    public void bindEduInfo(List<EduSubInfoBody> listBeans) {

        // The server list replaces the current data as a whole, and then the RecyclerView is told
        // that everything changed.
        mGradustedInstitutionsListAdapter.setNewData(listBeans);
        mGradustedInstitutionsListAdapter.notifyDataSetChanged();
    }

    private class AddDataOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            GradustedInstitutionsAddFragment gIAddFragment = new GradustedInstitutionsAddFragment();
            start(gIAddFragment);
        }
    }


    /**
     * Add and delete show a toast before reloading, while commit reloads silently; none of the
     * three handlers reads the event's content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddEducation(WorkTabEvent.EduAdd event) {
        showShortToast(getContext().getResources().getString(R.string.gradusted_add_success));
        requestListDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeletePosition(WorkTabEvent.EduDelEvent event) {
        showShortToast(getContext().getResources().getString(R.string.gradusted_delate_success));
        requestListDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCommitData(WorkTabEvent.EduCommitEvent event) {
        requestListDatas();
    }

    /**
     * The doctor id is the logged-in user id as a string, and the reply arrives in bindEduInfo.
     */
    private void requestListDatas() {

        String docId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
        mEduInfoPresent.reqGetEducationInfo(docId);
    }

    @Override
    public void onError(String err) {

    }

}

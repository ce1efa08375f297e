/*
 * Shows the doctor's practice-experience records in a list and opens the add and delete screens
 * from it. init creates the presenter and asks it for the records. It then sets the toolbar title
 * and the add button and attaches an adapter to the RecyclerView. The presenter answers through
 * getPracticeExperienceInfoSuccess, which swaps the adapter's rows. Tapping the add button pushes
 * PracticeExperienceAddFragment, and tapping a row pushes PracticeExperienceDeleteFragment
 * carrying that row's entity. Two EventBus handlers, one for update events and one for delete
 * events, ask the presenter to load again so the list reflects either change.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.doctor.worktable.adapter.PracticeExperienceListAdapter;
import com.soldenia.doctor.worktable.entity.PracticeExperienceInfoEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.IGetPracticeExperiencePresenter;
import com.soldenia.doctor.worktable.presenter.impl.GetPracticeExperiencePresenter;
import com.soldenia.doctor.worktable.view.IGetPracticeExperienceView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class PracticeExperienceListFragment extends BaseFragment implements IToolView, IGetPracticeExperienceView {

    /**
     * 标签
     */
    private static final String TAG = "PracticeExperienceListF";

    /**
     * Filled by PracticeExperienceListFragment_ViewBinding from the view with id vRecyclerView,
     * and set back to null when that binding is unbound.
     */
    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;

    /**
     * Created in init with this fragment as its view; the first load and every reload go through
     * it.
     */
    private IGetPracticeExperiencePresenter mGetPracticeExperiencePresenter;
    /**
     * 添加按钮
     */
    private TextView mAddPracticeExperienceTv;
    /**
     * 列表适配器
     */
    private PracticeExperienceListAdapter mPracticeExperienceListAdapter;

    /**
     * Last list delivered by the presenter; it stays null until the first success callback
     * arrives.
     */
    private List<PracticeExperienceInfoEntity> mList;

    @Override
    public void init() {
        // The first request passes false, while the two event handlers below reload with true.
        mGetPracticeExperiencePresenter = new GetPracticeExperiencePresenter(this);
        mGetPracticeExperiencePresenter.getGetPracticeExperience(false);
        vToolTitleTextView.setText("职业经历");

        // The button comes from the shared layout's add_graduated_institutions view; its label is
        // replaced here for this screen.
        mAddPracticeExperienceTv = findViewById(rootView, R.id.add_graduated_institutions);
        mAddPracticeExperienceTv.setText("添加职业经历");
        mAddPracticeExperienceTv.setOnClickListener(new AddDataOnClickListener());

        // mList is normally still null at this point, so the adapter starts without rows and is
        // filled later through setNewData.
        mPracticeExperienceListAdapter = new PracticeExperienceListAdapter(mContext, mList);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        vRecyclerView.setAdapter(mPracticeExperienceListAdapter);
        mPracticeExperienceListAdapter.notifyDataSetChanged();
        // A row tap casts the clicked item to the entity, stores it under the key "adapterItem"
        // and pushes the delete screen with it as arguments.
        mPracticeExperienceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            PracticeExperienceDeleteFragment deleteFragment = new PracticeExperienceDeleteFragment();
            Bundle bundle = new Bundle();
            PracticeExperienceInfoEntity adapterItem = (PracticeExperienceInfoEntity) adapter.getItem(position);
            bundle.putSerializable("adapterItem", adapterItem);
            deleteFragment.setArguments(bundle);
            start(deleteFragment);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_graduated_institutions;
    }

    /**
     * 获取职业经历信息成功
     *
     * @param practiceExperienceInfo
     */
    @Override
    public void getPracticeExperienceInfoSuccess(List<PracticeExperienceInfoEntity> practiceExperienceInfo) {
        // The same list reference is kept in mList and handed to the adapter; setNewData replaces
        // the rows and notifyDataSetChanged redraws all of them.
        this.mList = practiceExperienceInfo;
        mPracticeExperienceListAdapter.setNewData(mList);
        mPracticeExperienceListAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the add screen with no arguments.
     */
    private class AddDataOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            PracticeExperienceAddFragment experienceAddFragment = new PracticeExperienceAddFragment();
            start(experienceAddFragment);
        }
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    /**
     * Pops this fragment off the fragment stack.
     */
    @Override
    public void finishCurrentView() {
        pop();
    }

    /**
     * The two handlers share a name and differ only in event type, so EventBus calls the one
     * matching the posted event's class; both run on the main thread and reload with true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectHospitalName(WorkTabEvent.updatePracticeExperience updatePracticeExperience) {
        mGetPracticeExperiencePresenter.getGetPracticeExperience(true);
    }

    /**
     * A delete event triggers the same reload as an update event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectHospitalName(WorkTabEvent.deletePracticeExperience deletePracticeExperience) {
        mGetPracticeExperiencePresenter.getGetPracticeExperience(true);
    }
}

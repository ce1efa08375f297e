/*
 * Shows one patient's consultation request: name, sex, age, ID card, phone, complaint, request
 * time and a five-column grid of attachment images. The data comes either as a serialized entity
 * in the arguments or, when an order view id is given, from NewApplyDetailPresenter, which reports
 * back through fullOrderDetail. Only the order-id path shows the commit button, and finishing the
 * view pops this fragment.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.adapter.SelectImageListAdapter;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.widget.SelectImageDecoration;
import com.soldenia.doctor.worktable.presenter.INewApplyDetailPresenter;
import com.soldenia.doctor.worktable.presenter.impl.NewApplyDetailPresenter;
import com.soldenia.doctor.worktable.view.INewApplyDetailView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.NotNull;

public class ApplyDetailFragment extends BaseFragment implements IToolView, INewApplyDetailView {

    @BindView(R2.id.vPatientName)
    TextView vPatientName;

    @BindView(R2.id.vPatientSex)
    TextView vPatientSex;

    @BindView(R2.id.vPatientAge)
    TextView vPatientAge;

    @BindView(R2.id.vPatientCard)
    TextView vPatientCard;

    @BindView(R2.id.vPatientPhone)
    TextView vPatientPhone;

    @BindView(R2.id.vPatientCase)
    TextView vPatientCase;

    @BindView(R2.id.vPatientApplyTime)
    TextView vPatientApplyTime;

    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;

    @BindView(R2.id.vCommitApply)
    TextView vCommitApply;

    private PatientDetailEntity mPatientDetailEntity;

    private INewApplyDetailPresenter presenter;

    public ApplyDetailFragment() {
    }

    /**
     * The entity is kept in the field and also in the arguments. init overwrites the field from
     * the arguments, so the bundle copy is the one that counts.
     */
    public static ApplyDetailFragment newInstance(PatientDetailEntity patientDetailEntity) {
        ApplyDetailFragment applyDetailFragment = new ApplyDetailFragment();
        applyDetailFragment.mPatientDetailEntity = patientDetailEntity;
        Bundle bundle = new Bundle();
        bundle.putSerializable("patientDetailEntity",patientDetailEntity);
        applyDetailFragment.setArguments(bundle);
        return applyDetailFragment;
    }

    /**
     * Stores only the order view id. init then finds it non-empty, shows the commit button and
     * asks the presenter for the details.
     */
    public static ISupportFragment newInstance(String orderViewId) {
        ApplyDetailFragment applyDetailFragment = new ApplyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderViewId",orderViewId);
        applyDetailFragment.setArguments(bundle);
        return applyDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_order_detail;
    }

    @Override
    public void init() {
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.apply_details_title));

        // Each factory sets only one of the two keys, so the other read gives null here.
        mPatientDetailEntity = (PatientDetailEntity)getArguments().getSerializable("patientDetailEntity");
        String orderViewId = getArguments().getString("orderViewId");

        // Both null and "" count as empty, and either one selects the path that shows the entity
        // from the arguments directly.
        if(!StringUtils.isEmpty(orderViewId)){
            vCommitApply.setVisibility(View.VISIBLE);
        }
        presenter = new NewApplyDetailPresenter(this);
        if(!StringUtils.isEmpty(orderViewId)){
            presenter.getNewApplyDetail(orderViewId);
        }else {
            fullOrderDetail(mPatientDetailEntity);
        }
        // The click listener is attached on both paths, although the button is visible only when
        // an order id was given.
        dispatchEvent();
    }

    private void dispatchEvent(){
        vCommitApply.setOnClickListener(v -> {
            //TODO 点击事件1
        });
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
    public void fullOrderDetail(PatientDetailEntity result) {
        mPatientDetailEntity = result;
        vPatientName.setText(mPatientDetailEntity.getPatientName());
        // A sex code of 1 maps to the boy string; any other value, including 0, maps to the girl
        // string.
        vPatientSex.setText(mPatientDetailEntity.getPatientSex() == 1 ? getMContext().getResources().getString(R.string.sex_boy)  : getMContext().getResources().getString(R.string.sex_girl));
        // Appending "" turns the int age into text. Passing the int directly would make setText
        // treat it as a string resource id.
        vPatientAge.setText(mPatientDetailEntity.getPatientAge() + "");
        vPatientCard.setText(mPatientDetailEntity.getPatIdCard());
        vPatientPhone.setText(mPatientDetailEntity.getPatientTel());
        vPatientCase.setText(mPatientDetailEntity.getPatCaseMainSuit());
        vPatientApplyTime.setText(mPatientDetailEntity.getPatCreateTime());

        vRecyclerView.setLayoutManager(new GridLayoutManager(this.mContext,5));
        vRecyclerView.addItemDecoration(new SelectImageDecoration(10));

        List<PatientDetailEntity.AttchMentEntity> caseAttachmentList =  mPatientDetailEntity.getCaseAttachmentList();

        // Only each attachment's URL is kept, in list order, for the image adapter. An empty
        // attachment list leaves the grid empty.
        ArrayList<String> images = new ArrayList<>();
        for (PatientDetailEntity.AttchMentEntity temp:caseAttachmentList){
            images.add(temp.getUrl());
        }
        SelectImageListAdapter selectImageListAdapter = new SelectImageListAdapter(images,true);

        vRecyclerView.setAdapter(selectImageListAdapter);
    }
}

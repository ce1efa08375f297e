/*
 * Shows one patient's basic details above a tabbed pager of related lists. init sets the title,
 * looks up six detail TextViews and styles the tab strip. When arguments exist, it fills those
 * views from a serialized PageDataBean and takes the patient info id from it. The pager adapter is
 * then built with that id, and the TabLayout is linked to the pager. The tab strip and pager are
 * ButterKnife-bound fields, while the detail views are looked up by hand.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.TabLayoutHelper;
import com.soldenia.doctor.worktable.adapter.PatientsListAdapter;
import com.soldenia.doctor.worktable.entity.DoctorManagerPatientsInfoDataEntity;
import com.soldenia.doctor.worktable.util.TimeUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 信息详情
 */
public class PatientsDetailsFragment extends BaseFragment implements IToolView {

    /**
     * ButterKnife-bound; initViews calls setTabMode on it, so it must be bound before init.
     */
    @BindView(R2.id.patients_order_details_tabs)
    TabLayout vTabLayout;
    @BindView(R2.id.patients_order_details_vp_view)
    ViewPager vViewPager;

    private TextView mPatientsNameTv;
    private TextView mGenderTv;
    private TextView mAgeTv;
    private TextView mIdNumberTv;
    private TextView mPhoneNumTv;
    private TextView mCreateTimeTv;


    /**
     * Remains 0 when no arguments were passed, and the pager adapter is then built with 0.
     */
    private int mPatientInfoId;

    @Override
    public void init() {
        vToolTitleTextView.setText("信息详情");
        initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bundle must carry a pageDataBean; if that key is missing the cast yields null
            // and the next line throws.
            DoctorManagerPatientsInfoDataEntity.PageDataBean pageDataBean = (DoctorManagerPatientsInfoDataEntity.PageDataBean) bundle.getSerializable("pageDataBean");
            mPatientsNameTv.setText(pageDataBean.getName());
            // Gender code 1 shows 男; any other value, including 0 or an unknown code, shows 女.
            mGenderTv.setText(pageDataBean.getGender() == 1 ? "男" : "女");
            // Appending an empty string turns the int into text; setText with a bare int would
            // treat it as a string resource id.
            mAgeTv.setText(pageDataBean.getAge()+"");
            mIdNumberTv.setText(pageDataBean.getIdCard());
            mPhoneNumTv.setText(pageDataBean.getMobileNumber());
            // The stored create time is passed through utc2Local before it is shown.
            String createDate = TimeUtil.utc2Local(pageDataBean.getCreateTime());
            mCreateTimeTv.setText(createDate);
            mPatientInfoId = pageDataBean.getPatientInfoId();
        }
        // Built after the id is read so the child pages get the patient id; the child fragment
        // manager ties those pages to this fragment's lifecycle.
        vViewPager.setAdapter(new PatientsListAdapter(getChildFragmentManager(), mPatientInfoId));
        // Tab labels come from the pager adapter's page titles once the two are linked.
        vTabLayout.setupWithViewPager(vViewPager);
    }

    private void initViews() {
        // Plain lookups on rootView, separate from the two ButterKnife bindings; the casts assume
        // each id names a TextView.
        mPatientsNameTv = (TextView) findViewById(rootView, R.id.patients_name_value_tv);
        mGenderTv = (TextView) findViewById(rootView, R.id.gender_value_tv);
        mAgeTv = (TextView) findViewById(rootView, R.id.age_value_tv);
        mIdNumberTv = (TextView) findViewById(rootView, R.id.id_number_value_tv);
        mPhoneNumTv = (TextView) findViewById(rootView, R.id.contact_phonenum_value_tv);
        mCreateTimeTv = (TextView) findViewById(rootView, R.id.create_time_value_tv);

        // Fixed mode is set before the helper applies its indicator and text styling.
        vTabLayout.setTabMode(TabLayout.MODE_FIXED);
        setTabLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_patients_info_details;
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

    private void setTabLayout() {
        new TabLayoutHelper.Builder(vTabLayout)
                .setIndicatorColor(getResources().getColor(R.color.colorPrimary))
                .setIndicatorHeight(4)
                .setIndicatorWith(100)
                .setTabItemMarginLeft(20).setIndicatorDrawable(R.drawable.bg_tab_blue)
                .setNormalTextColor(getResources().getColor(R.color.color_666666))
                .setSelectedTextColor(getResources().getColor(R.color.colorPrimary))
                .setSelectedBold(false)
                .setIndicatorMargin(40)
                .setTabItemPadding(20)
                .build(15);

    }
}

/*
 * Shows a paged, refreshable list of consultation orders for one patient on top of
 * ByBaseStateFlushMoreFragment. newInstance stores the patient info id in the arguments. init
 * reads the id back and installs an item click listener on the adapter. Once the base class
 * reports init complete, the first page is requested. flushOrLoad forwards the load-more flag and
 * the patient id to a presenter built with this fragment as its view. The base class gets its list
 * adapter from getBaseQuickAdapter.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.base.ByBaseStateFlushMoreFragment;
import com.soldenia.doctor.worktable.adapter.ConsulationDoctorOrderListAdapter;
import com.soldenia.doctor.worktable.entity.DoctorConsultationAllOrderEntity;
import com.soldenia.doctor.worktable.presenter.IConsulationDoctorAllOrderListPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ConsulationDoctorOrderListPresenter;
import com.soldenia.doctor.worktable.view.IConsulationDoctorOrderListView;

import java.util.ArrayList;

/**
 * 患者listFragment
 */
public class PatientsConsulationListFragment
    extends ByBaseStateFlushMoreFragment<DoctorConsultationAllOrderEntity> implements
    IConsulationDoctorOrderListView<DoctorConsultationAllOrderEntity> {

  /**
   * Created with this fragment as its view at field initialisation, so it is ready before init
   * runs.
   */
  IConsulationDoctorAllOrderListPresenter mConsulationPresenter =
      new ConsulationDoctorOrderListPresenter(this);

  /**
   * One adapter instance, created empty, that is handed to the base class through
   * getBaseQuickAdapter.
   */
  private ConsulationDoctorOrderListAdapter mCDoctorAdapter =
      new ConsulationDoctorOrderListAdapter(new ArrayList<>());

  /**
   * Holds 0 when the argument is absent, since getLong returns 0 for a missing key.
   */
  private long mPatientInfoId;

  public static PatientsConsulationListFragment newInstance(long patientInfoId) {
    PatientsConsulationListFragment mListFragment = new PatientsConsulationListFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("patientInfoId", patientInfoId);
    mListFragment.setArguments(bundle);
    return mListFragment;
  }

  @Override
  public void init() {
    super.init();
    // Read after super.init, and before any load is triggered in onInitComplete, so the first
    // request carries the real id.
    mPatientInfoId = getArguments().getLong("patientInfoId");

    dispatchEvent();
  }

  @Override
  public void onInitComplete() {
    super.onInitComplete();
    // false requests a fresh first page rather than appending the next one.
    flushOrLoad(false);
  }

  protected void flushOrLoad(boolean isLoadMore) {
    // The same flag fills the first and third parameters, with the patient id between them.
    mConsulationPresenter.getConsulationReceiverOrderList(isLoadMore,mPatientInfoId, isLoadMore);
  }

  private void dispatchEvent() {
    mCDoctorAdapter.setListener(new ConsulationDoctorOrderListAdapter.OnClickItemListener() {
      @Override
      public void onClick(DoctorConsultationAllOrderEntity item) {
      }
    });
  }

  @Override
  protected BaseQuickAdapter<DoctorConsultationAllOrderEntity, ? extends BaseViewHolder>
  getBaseQuickAdapter() {
    // Returns the field instance, so this fragment and the base class share one adapter.
    return mCDoctorAdapter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.by_fragment_patients_consulation_registered_list;
  }
}

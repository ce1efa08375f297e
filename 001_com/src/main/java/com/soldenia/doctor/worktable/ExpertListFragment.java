/*
 * Shows a refreshable, load-more list of experts, either those of one hospital department or a
 * filtered list of famous experts, and opens a doctor's card when a row is tapped. The factories
 * set the query fields and mirror them into arguments, which onCreate reads back only after a
 * restore. init fetches a status from a routed service, and onInitComplete combines it with
 * isFamousExpert to pick applicationChannel, which goes to every screen opened from here.
 * flushOrLoad sends the current query to the presenter; filter and the sticky injectFlush event
 * change the search fields and reload with isGetMore false.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.base.ByBaseStateFlushMoreFragment;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.ExpertServiceEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.fragment.ExpertCardFragment;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.byh.widget.BottomSelectDialog;
import com.soldenia.common.byh.widget.HorizonRectDecoration;
import com.soldenia.doctor.worktable.adapter.ExpertListAdapter;
import com.soldenia.doctor.worktable.presenter.IExpertListPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.ExpertListPresenter;
import com.soldenia.doctor.worktable.view.IExpertListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class ExpertListFragment extends ByBaseStateFlushMoreFragment<ExpertItemEntity> implements IExpertListView<ExpertItemEntity> {

    @BindView(R2.id.vExpertList)
    RecyclerView vExpertList;
    @BindView(R2.id.vSmartRefreshLayout)
    SmartRefreshLayout vSmartRefreshLayout;

    protected int hospitalId;
    protected long departmentId;
    protected String mSearchKey = "";
    protected String mCityCode = "";
    protected String mDepartmentCode = "";
    protected int mExpertLevel = 0;//0代表所有
    protected String mOrderType = "";    //全部

    protected boolean isFamousExpert = false;
    /**
     * This channel is passed on to the expert card and to the order screens. It stays 10 unless
     * onInitComplete changes it.
     */
    protected int applicationChannel = 10;
    protected int STATUS = 1;

    private int mConsuStatus;
    private IUpdateVerStatus mUpdateStatus;
    /**
     * This is the backing list handed to the adapter built in getBaseQuickAdapter.
     */
    protected ArrayList<ExpertItemEntity> mExpertList = new ArrayList<>();
    protected IExpertListPresenter mExpertListPresenter = new ExpertListPresenter(this);

    /**
     * The fields are set directly, so a fresh instance uses them as they are. The argument values,
     * including level 104 and order type "52120", reach the fields only when onCreate runs with
     * saved state.
     */
    public static ExpertListFragment newInstance(int hospitalId, long departmentId) {
        ExpertListFragment fragment = new ExpertListFragment();
        fragment.departmentId = departmentId;
        fragment.hospitalId = hospitalId;
        //设置参数
        Bundle args = new Bundle();
        args.putInt("hospitalId", hospitalId);
        args.putLong("departmentId", departmentId);
        args.putBoolean("isFamousExpert", false);
        args.putString("mCityCode", "");
        args.putString("mDepartmentCode", "");
        args.putInt("mExpertLevel", 104);
        args.putString("mOrderType", "52120");
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 名医列表
     */
    public static ExpertListFragment newInstance(boolean isFamousExpert) {
        // Delegates with empty city, department and order codes and with level 0.
        return newInstance(isFamousExpert, "", "", 0, "");
    }

    /**
     * 名医列表
     */
    public static ExpertListFragment newInstance(boolean isFamousExpert, String mCityCode, String mDepartmentCode, int mExpertLevel, String mOrderType) {
        ExpertListFragment fragment = new ExpertListFragment();
        fragment.isFamousExpert = isFamousExpert;
        fragment.mCityCode = mCityCode;
        fragment.mDepartmentCode = mDepartmentCode;
        fragment.mExpertLevel = mExpertLevel;
        fragment.mOrderType = mOrderType;
        //设置参数
        Bundle args = new Bundle();
        args.putInt("hospitalId", 0);
        args.putInt("departmentId", 0);
        args.putBoolean("isFamousExpert", isFamousExpert);
        args.putString("mCityCode", mCityCode);
        args.putString("mDepartmentCode", mDepartmentCode);
        args.putInt("mExpertLevel", mExpertLevel);
        args.putString("mOrderType", mOrderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A recreated fragment is built without newInstance, so its fields can only come back from
        // the arguments. On first creation the fields already hold the newInstance values and are
        // left untouched.
        if (savedInstanceState != null && args != null) {
            hospitalId = args.getInt("hospitalId", hospitalId);
            departmentId = args.getLong("departmentId", departmentId);
            isFamousExpert = args.getBoolean("isFamousExpert", isFamousExpert);
            mCityCode = args.getString("mCityCode", mCityCode);
            mDepartmentCode = args.getString("mDepartmentCode", mDepartmentCode);
            mExpertLevel = args.getInt("mExpertLevel", mExpertLevel);
            mOrderType = args.getString("mOrderType", mOrderType);
        }
    }

    @Override
    public void init() {
        // 版本状态
        mUpdateStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        // 获取版本状态
        mConsuStatus = mUpdateStatus.getConsuStatus(getMContext());
        // mConsuStatus is kept for onInitComplete, where it selects applicationChannel.
        super.init();
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        // 判断是否为名医
        if (isFamousExpert) {
            applicationChannel = 20;
        }
        // This check runs after the famous-expert one, so it wins. A famous list with status 4627
        // gives 40, a famous list with any other status gives 20, and a non-famous list with
        // another status stays at 10.
        if (mConsuStatus == 4627) {  //门诊转诊
            applicationChannel = 40;
        }
        // 添加分割线
        vExpertList.addItemDecoration(new HorizonRectDecoration());
        // The listeners are attached once the initial setup is done; dispatchEvent creates the
        // adapter itself if it does not exist yet.
        dispatchEvent();
    }

    protected void flushOrLoad(boolean isGetMore) {
        // isGetMore is passed to the presenter unchanged. Famous lists query by the filter fields,
        // other lists query by hospital and department, and the search key is sent in both cases.
        if (isFamousExpert) {
            mExpertListPresenter.getFilterExpertList(isGetMore, mSearchKey, mCityCode, mDepartmentCode, mExpertLevel, mOrderType, 1, 2);
        } else {
            mExpertListPresenter.getExpertList(isGetMore, mSearchKey, hospitalId, departmentId, 2);
        }
    }

    protected void dispatchEvent() {
        // The adapter may not exist yet, so one is built here to carry the listeners.
        if (mAdapter == null) {
            mAdapter = getBaseQuickAdapter();
        }
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A tap on vApply only logs a message when the row or its doctor detail is missing;
            // nothing else happens here.
            if (view.getId() == R.id.vApply) {
                ExpertItemEntity expertItemEntity1 = mAdapter.getData().get(position);
                if (expertItemEntity1 == null || expertItemEntity1.getDoctorDetailInfoEntity() == null) {
                    LogUtils.e("预计空指针异常");
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExpertItemEntity expertItemEntity = mAdapter.getData().get(position);
            // Rows without doctor detail are logged and skipped, because the card needs the
            // doctor's user id.
            if (expertItemEntity == null || expertItemEntity.getDoctorDetailInfoEntity() == null) {
                LogUtils.e("预计空指针异常");
            } else {
                // The card is pushed onto the parent fragment's stack, so the parent must be a
                // SupportFragment. Long.parseLong throws NumberFormatException if the user id is
                // null or not numeric.
                boolean isOnlyShow = false;
                ((SupportFragment) getParentFragment()).start(
                        ExpertCardFragment.newInstance(
                                Long.parseLong(
                                        expertItemEntity
                                                .getDoctorDetailInfoEntity()
                                                .getUserId()),
                                applicationChannel,
                                expertItemEntity.isOpenVideoService(),
                                expertItemEntity.isOpenGraphService(),
                                isOnlyShow)
                );
            }
        });
    }

    /**
     * 判断名家医生是否开通名家视频问诊
     */
    private boolean isOpenVideoService(ExpertItemEntity expertItemEntity) {
        // Collects the doctor's service codes. Code "103" always counts, while "52120" counts only
        // on a famous-expert list; for example, codes ["52120"] give true only when isFamousExpert
        // is set. A null service list throws in the loop.
        final List<ExpertServiceEntity> doctorServiceInfoEntityList = expertItemEntity.getDoctorServiceInfoEntityList();
        List<String> strings = new ArrayList<>();
        for (ExpertServiceEntity doctorServiceInfoEntity : doctorServiceInfoEntityList) {
            strings.add(doctorServiceInfoEntity.getServiceCode());
        }
        boolean result;
        if ((strings.contains("52120") && isFamousExpert) || strings.contains("103")) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 判断名家医生是否开通名家图文问诊
     */
    private boolean isOpenGraphService(ExpertItemEntity expertItemEntity) {
        // Uses the same rule for the graphic service: "101" always counts, and "52110" counts only
        // on a famous-expert list.
        final List<ExpertServiceEntity> doctorServiceInfoEntityList = expertItemEntity.getDoctorServiceInfoEntityList();
        List<String> strings = new ArrayList<>();
        for (ExpertServiceEntity doctorServiceInfoEntity : doctorServiceInfoEntityList) {
            strings.add(doctorServiceInfoEntity.getServiceCode());
        }
        boolean result;
        if ((strings.contains("52110") && isFamousExpert) || strings.contains("101")) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 弹框 视频咨询 图文咨询
     */
    protected void openTypeDialog(long doctorId, ExpertItemEntity expertItemEntity) {
        final BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(mContext, 2);
        bottomSelectDialog.show();
        bottomSelectDialog.setListener(new BottomSelectDialog.OptionsOnClickListener() {
            public void onOptionSelected(int position, int value) {
                // Position 1 opens a video order with type 4 and position 2 opens a graphic order
                // with type 5, each only if the matching service check passes. Any other position
                // just dismisses the dialog.
                if (position == 1) {
                    if (isOpenVideoService(expertItemEntity)) {
                        assert getParentFragment() != null;
                        ((SupportFragment) getParentFragment()).start(
                                OrderApplyFragment.newInstance(
                                        expertItemEntity,
                                        4,
                                        applicationChannel
                                )
                        );
                    } else {
                        ToastUtils.showShort(getContext().getResources().getString(R.string.video_service_not_open_tips));
                    }
                } else if (position == 2) {
                    if (isOpenGraphService(expertItemEntity)) {
                        assert getParentFragment() != null;
                        ((SupportFragment) getParentFragment()).start(
                                OrderApplyFragment.newInstance(
                                        expertItemEntity,
                                        5,
                                        applicationChannel
                                )
                        );
                    } else {
                        ToastUtils.showShort(getContext().getResources().getString(R.string.graphic_Service_not_open_tips));
                    }
                } else {
                    bottomSelectDialog.dismiss();
                }
            }
        });
    }

    protected BaseQuickAdapter<ExpertItemEntity, ? extends BaseViewHolder> getBaseQuickAdapter() {
        // The adapter is built over mExpertList and is told whether the list shows famous experts.
        return new ExpertListAdapter(isFamousExpert, mExpertList);
    }

    protected int getLayoutId() {
        return R.layout.by_fragment_expert_list;
    }

    @Override
    public void filter(String mSearchKey, String cityCode, String departmentCode, int expertLevel, String orderType) {
        // The parameter shadows the field, so the field is assigned through this.
        this.mSearchKey = mSearchKey;
        this.mCityCode = cityCode;
        this.mDepartmentCode = departmentCode;
        this.mExpertLevel = expertLevel;
        this.mOrderType = orderType;
        // Every filter value is replaced before the reload, so no earlier filter carries over.
        flushOrLoad(false);
    }

    @Subscribe(sticky = true)
    public void injectFlush(ByhCommEvent.FlushExpertList key) {
        // The subscription is sticky, so an event posted before this fragment registered is still
        // delivered when it registers. Only the search key changes; the other filters stay as they
        // were.
        LogUtils.i("injectFlush,key == " + key.searchKey);
        mSearchKey = key.searchKey;
        flushOrLoad(false);
    }
}

/*
 * Shows one tab's page of consultation reports in a list, with refresh and load-more handled by
 * ByBaseStateFlushMoreFragment. Pages are fetched through ConsulationReportPresenter, which is
 * created with this fragment as its IConsulationReportListView. Every request carries the order
 * type that init reads from the arguments, so the fragment must be created with newInstance. The
 * search text changes through onChange, and a FinishPageEvent from the EventBus also triggers a
 * reload. Tapping a report starts either the image page or the detail page on the parent
 * fragment's stack.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.base.ByBaseStateFlushMoreFragment;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.doctor.worktable.adapter.ConsulationReportItemAdapter;
import com.soldenia.doctor.worktable.inter.IReportSearchObservable;
import com.soldenia.doctor.worktable.presenter.IConsulationReportPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ConsulationReportPresenter;
import com.soldenia.doctor.worktable.view.IConsulationReportListView;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class ConsulationReportFragment extends ByBaseStateFlushMoreFragment<ConsulationReportItemEntity> implements IConsulationReportListView<ConsulationReportItemEntity>, IReportSearchObservable {

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    /**
     * Order type taken from the factory arguments and sent unchanged with every report request.
     */
    private int mOrderType;
    /**
     * Latest search text set by onChange; each later request carries it until the next search
     * replaces it.
     */
    private String mReportContent="";
    private IConsulationReportPresenter mConsulationReportPresenter = new ConsulationReportPresenter(this);
    private BaseQuickAdapter<ConsulationReportItemEntity, ? extends BaseViewHolder> mAdapter =new ConsulationReportItemAdapter(new ArrayList<>());

    public static ConsulationReportFragment newInstance(int orderType) {
        ConsulationReportFragment consulationReportFragment = new ConsulationReportFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        consulationReportFragment.setArguments(args);
        return consulationReportFragment;
    }

    @Override
    public void init() {
        super.init();
        Bundle args = getArguments();
        mOrderType =args.getInt("orderType");
        dispatchEvent();
    }

    @Override
    protected void flushOrLoad(boolean isFlush) {
        // Passes the tab's order type, the current search text and the flush flag to the
        // presenter, which reports back through this fragment's list-view callbacks.
        mConsulationReportPresenter.getReportList(mOrderType,mReportContent,isFlush);
    }

    private void dispatchEvent(){
        // A written report (isWrite 1) with a non-empty photoReport opens
        // ConsulationReportImageFragment with that string. Every other case, whether unwritten or
        // without photos, opens ReportDetailFragment by orderViewId. The parent fragment must be a
        // SupportFragment, or the cast throws ClassCastException.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConsulationReportItemEntity entity = (ConsulationReportItemEntity) mAdapter.getData().get(position);
            if(entity.getIsWrite() == 1){
                if(entity.getPhotoReport() != null && !entity.getPhotoReport().equals("")){
                    ((SupportFragment) getParentFragment()).start(ConsulationReportImageFragment.newInstance(entity.getPhotoReport()));
                }else {
                    ((SupportFragment) getParentFragment()).start(ReportDetailFragment.newInstance(entity.getOrderViewId()));
                }
            }else {
                ((SupportFragment) getParentFragment()).start(ReportDetailFragment.newInstance(entity.getOrderViewId()));
            }
        });

    }

    @Subscribe
    public void finishReportWriter(ByhCommEvent.FinishPageEvent envnt){
        // Reloads with the current order type and search text, passing false as the flush flag,
        // the same call onChange makes.
        mConsulationReportPresenter.getReportList(mOrderType,mReportContent,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_consulation_report_list;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the whole hosting activity rather than popping a fragment, and returning
        // true marks the press as handled.
        _mActivity.finish();
        return true;
    }

    @Override
    protected BaseQuickAdapter<ConsulationReportItemEntity, ? extends BaseViewHolder> getBaseQuickAdapter() {
        return mAdapter;
    }

    @Override
    public void noData() {
        super.noData();
        // Also clears the adapter's rows, so an empty result does not leave the previous list on
        // screen.
        mAdapter.setNewData(null);
    }

    @Override
    public void onChange(String contentName) {
        mReportContent = contentName;
        // The new text is stored before the request, so later load-more calls keep using the same
        // search.
        mConsulationReportPresenter.getReportList(mOrderType,mReportContent,false);
    }
}

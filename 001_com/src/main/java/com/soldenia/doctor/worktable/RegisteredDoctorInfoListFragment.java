/*
 * Lists registration messages and opens a detail screen for a tapped item. On init it wires the
 * click handler. It marks every push of bus type "311" as read in the local database on a
 * background thread and then posts an UpdateDataEntity on EventBus. It also asks the push
 * presenter to mark those pushes read, both locally and online. The first page is requested in
 * onInitComplete, and the presenter answers through the list view callbacks.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.base.ByBaseStateTitleFlushMoreFragment;
import com.soldenia.common.byh.db.DB;
import com.soldenia.common.byh.db.IPushPresenter;
import com.soldenia.common.byh.db.impl.PushPresenter;
import com.soldenia.common.byh.entity.UpdateDataEntity;
import com.soldenia.doctor.worktable.adapter.RegisteredInfoListAdapter;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredInfoListEntity;
import com.soldenia.doctor.worktable.presenter.IRegisteredInfoListPresenter;
import com.soldenia.doctor.worktable.presenter.impl.RegisteredDoctorListInfoPresenter;
import com.soldenia.doctor.worktable.view.IRegisteredInfoListView;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

//接收消息列表页面
@Route(path = "/notifymsg/subscribe_list")
public class RegisteredDoctorInfoListFragment extends ByBaseStateTitleFlushMoreFragment<DoctorRegisteredInfoListEntity> implements IToolView, IRegisteredInfoListView<DoctorRegisteredInfoListEntity> {

    /**
     * Created with this fragment as its view, so results come back through the
     * IRegisteredInfoListView callbacks.
     */
    IRegisteredInfoListPresenter mRegisteredInfoList = new RegisteredDoctorListInfoPresenter(this);
    private RegisteredInfoListAdapter adapter = new RegisteredInfoListAdapter(new ArrayList<DoctorRegisteredInfoListEntity>());

    private IPushPresenter pushPresenter = new PushPresenter();

    @Override
    public void init() {
        super.init();
        vToolTitleTextView.setText("挂号消息");
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Index 1 tells the detail screen to read a DoctorRegisteredInfoListEntity under
            // registeredInfoListEntity and to pop back here when it is closed.
            RegisteredDoctorInfoDetailsFragment pDFragment = new RegisteredDoctorInfoDetailsFragment();
            //调用详情
            DoctorRegisteredInfoListEntity registeredInfoListEntity = (DoctorRegisteredInfoListEntity) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("index",1);
            bundle.putSerializable("registeredInfoListEntity",registeredInfoListEntity);
            pDFragment.setArguments(bundle);
            start(pDFragment);
        });
        //在子线程里面操作数据库
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The event is posted only after readAllPush returns, so subscribers see the read
                // state already updated.
                DB.getInstance().pushDao().readAllPush(1, "311");
                EventBus.getDefault().post(new UpdateDataEntity());
            }
        }).start();

        //修改消息未读状态
        pushPresenter.readPushByBusType(new String[]{"311"});
        pushPresenter.readPushEntitiesByTypeOnline(mContext, "311");


    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        // Loads the first page once the base class reports that init is complete; false means this
        // is not a load-more request.
        flushOrLoad(false);
    }

    @Override
    protected BaseQuickAdapter<DoctorRegisteredInfoListEntity, ? extends BaseViewHolder> getBaseQuickAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_registered_info;
    }


    @Override
    protected void flushOrLoad(boolean isGetMore) {
        // The same flag is passed for both presenter arguments.
        mRegisteredInfoList.getRegisteredInfoList(isGetMore,isGetMore);
    }

    @Override
    public void finishCurrentView() {
        // Closing ends the hosting activity; requireNonNull throws if the fragment is detached.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public int showContentLayout() {
        return R.id.expert_info;
    }

}

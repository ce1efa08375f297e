/*
 * Popup that lists departments for a hospital and reports the department the user taps. The
 * constructor sizes and configures the window, parses the hospital id and calls init. init wires
 * the list to BHDepSelectAdapter and asks MenuDepartmentPresenter, which has this window as its
 * view, to load departments for that hospital, the logged-in doctor and the stored open code.
 * Results arrive in bindData. An item click forwards the hospital and department ids to the
 * registered listener and closes the popup.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.past.AppManager;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.adapter.v2.BHDepSelectAdapter;
import com.soldenia.doctor.worktable.presenter.IMenuDepartmentPresenter;
import com.soldenia.doctor.worktable.presenter.impl.MenuDepartmentPresenter;
import com.soldenia.doctor.worktable.view.IMenuDepartmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊科室选择
 */
public class ExpertDepSelectPopWindow extends PopupWindow implements IMenuDepartmentView {

    protected ImageView vClose;
    protected RecyclerView vRecyclerView;

    protected BHDepSelectAdapter mAdapter;

    protected ArrayList<HospitalDepEntityV2> deps = new ArrayList<>();

    protected OnExpertDepSelectClickListener onExpertDepSelectClickListener;

    protected IMenuDepartmentPresenter mMenuDepartmentPresenter = new MenuDepartmentPresenter(this);

    /**
     * Stays -1 when the constructor receives an empty or null id string, and that value goes to
     * the presenter unchanged.
     */
    protected Long hospitalId = -1L;

    /**
     * The height starts at 500dp converted to pixels; showAsDropDownAndFull replaces it.
     */
    public ExpertDepSelectPopWindow(View contentView, String hospitalId) {
        super(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(500));
        // 设置背景
        ColorDrawable cd = new ColorDrawable(-1895825408);
        setBackgroundDrawable(cd);
        // 设置可点击
        setTouchable(true);
        //点击外部popueWindow消失
        setOutsideTouchable(true);
        // 设置焦点状态可以点击下层的内容
        setFocusable(false);
        // Long.parseLong throws NumberFormatException for a non-numeric id.
        if (!TextUtils.isEmpty(hospitalId))
            this.hospitalId = Long.parseLong(hospitalId);

        init();
    }


    protected void init() {
        vClose = (ImageView) getContentView().findViewById(R.id.vClose);
        vRecyclerView = (RecyclerView) getContentView().findViewById(R.id.vRecyclerView);

        vClose.setOnClickListener(v -> {
            dismiss();
        });
        // The adapter starts on deps, which is empty, so the first call to bindData is what fills
        // it.
        mAdapter = new BHDepSelectAdapter(deps);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContentView().getContext()));
        vRecyclerView.setAdapter(mAdapter);

        // Requires AppManager to have a current activity. Its application context is used to read
        // the login user id, which is widened to long for the presenter.
        Context context = AppManager.getAppManager().currentActivity().getApplicationContext();
        int doctorId = VertifyDataUtil.getInstance(context).getLoginUserId();
        String openCode = VertifyDataUtil.getInstance(getContentView().getContext()).getOpenCode();
        mMenuDepartmentPresenter.getMenuDepartmentDatas(hospitalId, (long) doctorId, openCode);
        dispatchEvent();
    }

    /**
     * 分发事件等
     */
    protected void dispatchEvent() {
        // The popup closes after any item click, even when no listener is set.
        mAdapter.setOnDepartmentItemClickListener((hospitalId,departmentId) -> {
            if (onExpertDepSelectClickListener != null) {
                onExpertDepSelectClickListener.select(hospitalId,departmentId);
            }
            dismiss();
        });

    }

    public void showAsDropDownAndFull(View anchor, int xOff, int yOff) {
        // Height must be set before showing. getMaxAvailableHeight gives the space left for the
        // popup below the anchor after yOff, so the popup fills that space.
        int polyHeight = getMaxAvailableHeight(anchor, yOff);
        this.setHeight(polyHeight);
        showAsDropDown(anchor, xOff, yOff);
    }

    @Override
    public void bindData(List result) {
        // Only the first non-empty result is kept; once the adapter holds items, later results are
        // ignored. An empty result leaves the list open for a later one.
        if (mAdapter.getData().size() > 0) {
            return;
        }
        mAdapter.setNewData(result);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnExpertDepSelectClickListener(OnExpertDepSelectClickListener onExpertDepSelectClickListener) {
        this.onExpertDepSelectClickListener = onExpertDepSelectClickListener;
    }

    public interface OnExpertDepSelectClickListener {
        void select(int hospitalId,long departmentId);
    }

}

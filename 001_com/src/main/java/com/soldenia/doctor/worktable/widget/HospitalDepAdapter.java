/*
 * Feeds a two-pane picker: the left pane lists department groups and the right pane lists the
 * departments of the selected group. Each constructor starts one request through HospitalModule.
 * Its observer stores the groups in hopitalList, preloads the first group's departments into
 * departmentEntities and calls flushView so the base adapter redraws. The hospital-specific
 * constructor reads each group's hospital department list and the standard constructors read
 * standard second-level lists; isStandardDepartment keeps that choice for updateRightEvent. Until
 * the response arrives both sizes are 0.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.module.IHospitalModule;
import com.soldenia.common.byh.module.impl.HospitalModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.common.widget.adapter.RelationMoveAdapter;
import com.soldenia.doctor.worktable.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HospitalDepAdapter extends RelationMoveAdapter<MenuDepartmentList> {
    private Context mContext;
    private IHospitalModule hospitalModule;
    /**
     * Left-pane groups in display order; stays null when the response carries no result, so the
     * size methods guard against null.
     */
    private List<MenuDepartmentList> hopitalList;
    /**
     * Departments shown on the right, always one group's sublist: first the group at index 0, then
     * whichever group updateRightEvent picks.
     */
    private List<DepartmentEntity> departmentEntities;
    /**
     * False for the hospital-specific constructor and true for the standard ones; decides which
     * sublist updateRightEvent reads.
     */
    private boolean isStandardDepartment = false;

    public HospitalDepAdapter(Context context, long hospitalId) {
        mContext = context;
        hospitalModule = new HospitalModule();
        // The logged-in user's id is passed as the second request argument, alongside the hospital
        // id.
        Long doctodId = (long) VertifyDataUtil.getInstance(context).getLoginUserId();
        hospitalModule.getHospitalAllDepartmentList(hospitalId, doctodId)
                .subscribe(new ProgressDialogObserver<ResponseBody<List<MenuDepartmentList>>>() {
                    @Override
                    public void onNext(ResponseBody<List<MenuDepartmentList>> listResponseBody) {
                        hopitalList = listResponseBody.getResult();
                        // With a null or empty result departmentEntities is never set, so
                        // getRightSize reports 0; flushView still runs so the view reflects the
                        // outcome.
                        if (hopitalList != null && !hopitalList.isEmpty()) {
                            departmentEntities = hopitalList.get(0).getHospitalDepartmentList();
                        }
                        flushView();
                    }

                    @Override
                    protected Context attachContext() {
                        return mContext;
                    }
                });
    }

    public HospitalDepAdapter(Context context) {
        this(context, true);
    }

    public HospitalDepAdapter(Context context, boolean showHotDepartment) {
        mContext = context;
        hospitalModule = new HospitalModule();
        isStandardDepartment = true;
        hospitalModule.getStandardDepartment()
                .subscribe(new ProgressDialogObserver<ResponseBody<List<MenuDepartmentList>>>() {
                    @Override
                    public void onNext(ResponseBody<List<MenuDepartmentList>> listResponseBody) {
                        // The hot group is only added when a result exists, because
                        // parseHotDepartment inserts into that list.
                        if (showHotDepartment && listResponseBody.getResult() != null) {
                            hopitalList = parseHotDepartment(listResponseBody.getResult());
                        } else {
                            hopitalList = listResponseBody.getResult();
                        }

                        if (hopitalList != null && !hopitalList.isEmpty()) {
                            // When the hot group was inserted it sits at index 0, so the right
                            // pane starts with its single all-departments entry.
                            departmentEntities = hopitalList.get(0).getStandardSecondDepartmentList();
                        }
                        flushView();
                    }

                    @Override
                    protected Context attachContext() {
                        return mContext;
                    }
                });
    }

    /**
     * 在列表最前面插入“热门科室”分组，其下只有“全部科室”一项
     */
    private List<MenuDepartmentList> parseHotDepartment(List<MenuDepartmentList> result) {
        MenuDepartmentList hotDepartment = new MenuDepartmentList();
        hotDepartment.setDisplayName("热门科室");
        hotDepartment.setShortName("热门科室");
        hotDepartment.setIconUrl("");
        hotDepartment.setRemark("remark");
        List<DepartmentEntity> standardSecondDepartmentList = new ArrayList<>();
        DepartmentEntity allDepartment = new DepartmentEntity();
        allDepartment.setHospitalId(0);
        allDepartment.setName("全部科室");
        allDepartment.setStdSecondDepId(0);
        allDepartment.setStdFirstDepId(0);
        standardSecondDepartmentList.add(allDepartment);
        hotDepartment.setStandardSecondDepartmentList(standardSecondDepartmentList);
        // Inserts at position 0 of the caller's list, not of a copy, so the response list must
        // accept additions. For a result [A, B] the adapter ends up with [hot, A, B], and every
        // original group moves down one index.
        result.add(0, hotDepartment);

        return result;
    }


    @Override
    public int getLeftSize() {
        return hopitalList == null ? 0 : hopitalList.size();
    }

    @Override
    public int getRightSize() {
        return departmentEntities == null ? 0 : departmentEntities.size();
    }

    @NotNull
    @Override
    public View getLeftItem() {
        // Inflated without a parent. fullLeftView and the left style methods cast this root
        // straight to TextView, so the layout's root must be a TextView.
        return View.inflate(mContext, R.layout.worktab_by_item_text_dep, null);
    }

    @NotNull
    @Override
    public View getRightItem() {
        return View.inflate(mContext, R.layout.by_item_text_right, null);
    }

    @Override
    public void leftDefaultStyle(View view) {
        if (view != null) {
            TextView vLeft = (TextView) view;
            vLeft.setTextColor(Color.parseColor("#333333"));
            vLeft.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }
    }

    @Override
    public void rightDefaultStyle(View view) {
        if (view != null) {
            TextView vRight = (TextView) view.findViewById(R.id.vText);
            View checked = view.findViewById(R.id.vRightImage);
            // INVISIBLE rather than GONE keeps the check mark's space, so the text does not shift
            // when an item becomes selected.
            checked.setVisibility(View.INVISIBLE);
            vRight.setTextColor(Color.parseColor("#333333"));
        }

    }

    @Override
    public void leftSelectedStyle(@NotNull View view) {
        TextView vLeft = (TextView) view;
        vLeft.setTextColor(Color.parseColor("#3576E0"));
        vLeft.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void rightSelectedStyle(@NotNull View view) {
        View checked = view.findViewById(R.id.vRightImage);
        checked.setVisibility(View.VISIBLE);
        TextView vRight = (TextView) view.findViewById(R.id.vText);
        vRight.setTextColor(Color.parseColor("#3576E0"));
    }

    @Override
    public void fullRightView(int index, @Nullable List<? extends MenuDepartmentList> data, @Nullable View view) {
        // Text and tag come from departmentEntities by index; the data argument is not read. The
        // tag holds the entry's id as a string, e.g. id 12 becomes "12".
        TextView vRight = (TextView) view.findViewById(R.id.vText);
        vRight.setTextColor(Color.parseColor("#3576E0"));
        vRight.setText(departmentEntities.get(index).getName());
        view.setTag(departmentEntities.get(index).getId() + "");
    }

    @Override
    public void fullLeftView(int index, @Nullable List<? extends MenuDepartmentList> data, @Nullable View view) {
        TextView vLeft = (TextView) view;
        // Same pattern for the left pane: the display name becomes the text and the group id, as a
        // string, becomes the tag.
        vLeft.setText(hopitalList.get(index).getDisplayName());
        vLeft.setTag(hopitalList.get(index).getId() + "");
    }

    @Override
    public void updateRightEvent(int index) {
        // Receives the tapped left index and swaps departmentEntities to that group's sublist of
        // the kind chosen at construction. For example, index 2 on a standard adapter reads the
        // third group's standard second-level list.
        if (isStandardDepartment) {
            departmentEntities = hopitalList.get(index).getStandardSecondDepartmentList();
        } else {
            departmentEntities = hopitalList.get(index).getHospitalDepartmentList();
        }
    }
}

/*
 * Feeds a two-column department picker: the left column holds first-level departments and the
 * right column the second-level departments of the selected left entry. The constructor chooses
 * one of two modes, standard departments or one hospital's own departments, each with its own pair
 * of lists, and every size, fill and update method branches on isStandardDepartment to pick the
 * pair. Each constructor starts an asynchronous load, takes the first entry's children as the
 * initial right column and calls flushView once data arrives; updateRightEvent then swaps the
 * right list when another left entry is chosen.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.byh.entity.v2.OneDepEntityV2;
import com.soldenia.common.byh.entity.v2.TwoDepEntityV2;
import com.soldenia.common.byh.module.IHospitalModule;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.common.widget.adapter.RelationMoveAdapter;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.module.impl2.BHHospitalModule;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BHHospitalDepAdapter extends RelationMoveAdapter<MenuDepartmentList> {
    private Context mContext;
    /**
     * Standard-mode first level, filled by the standard load; the getter returns this same list,
     * null until loaded.
     */
    private List<OneDepEntityV2> hopitalList;
    private static final String TAG = "BHHospitalDepAdapter";

    public List<OneDepEntityV2> getHopitalList() {
        return hopitalList;
    }

    /**
     * Standard-mode right column: always the child list of one entry in hopitalList, starting with
     * index 0.
     */
    private List<TwoDepEntityV2> departmentEntities;

    /**
     * Set true only by the two-argument constructor; the hospital constructor leaves it false,
     * which selects the hospitalListDep pair.
     */
    private boolean isStandardDepartment = false;
    private IHospitalModule hospitalModule;

    //第一层数据
    private List<HospitalDepEntityV2> hospitalListDep;
    //第二层数据
    private List<HospitalDepsmallEntityV2> departmentEntitiesDep;

    public BHHospitalDepAdapter(Context context) {
        this(context, true);
    }

    public BHHospitalDepAdapter(Context context, boolean isShowHotDepartment) {
        mContext = context;
        hospitalModule = new BHHospitalModule();
        isStandardDepartment = true;

        // The result is cast to the list response type, so getStandardDepartmentV2 must emit that
        // shape; errors are only logged and the columns stay empty.
        hospitalModule.getStandardDepartmentV2()
                .subscribe(result -> {
                    ResponseBody<List<OneDepEntityV2>> listResponseBody = (ResponseBody<List<OneDepEntityV2>>) result;

                    hopitalList = listResponseBody.getData();

                    // A null or empty list leaves the right column null, which the size method
                    // reports as 0.
                    if(hopitalList!=null && hopitalList.size() > 0){
                        departmentEntities =  hopitalList.get(0).getStdSecondDeptVOS();
                    }
                    flushView();
                }, throwable -> Log.e(TAG, "getStandardDepartmentV2 failed", throwable));
    }


    public BHHospitalDepAdapter(Context context, long mHosId, String hosType) {
        mContext = context;
        this.hospitalModule = new BHHospitalModule();
        Log.i(TAG, "BHHospitalDepAdapter: mHosId:" + mHosId + ", openCode:" + hosType);
        // Errors here go to ProgressDialogObserver's own handling; attachContext hands it the
        // caller's context.
        hospitalModule.getHospitalAllDepartmentListV2(mHosId,hosType).subscribe(new ProgressDialogObserver<ResponseBody<List<HospitalDepEntityV2>>>() {

            @Override
            public void onNext(ResponseBody<List<HospitalDepEntityV2>> listResponseBody) {

                hospitalListDep = listResponseBody.getData();

                if (hospitalListDep != null && hospitalListDep.size() > 0) {
                    departmentEntitiesDep = hospitalListDep.get(0).getDeptList();
                }

                flushView();
            }

            @Override
            protected Context attachContext() {
                return context;
            }
        });
    }

    /**
     * Prepends a synthetic hot-department entry holding one all-departments child whose ids are
     * all 0; it inserts into and returns the caller's list rather than a copy.
     */
    @Deprecated
    private List<MenuDepartmentList> parseHotDepartment(List<MenuDepartmentList> datas) {
        MenuDepartmentList item = new MenuDepartmentList();
        item.setDisplayName("热门科室");
        item.setShortName("热门科室");
        item.setIconUrl("");
        item.setRemark("remark");

        ArrayList<DepartmentEntity> standardSecondDepartmentList = new ArrayList<>();
        DepartmentEntity departmentEntity = new DepartmentEntity();
        departmentEntity.setHospitalId(0);
        departmentEntity.setName("全部科室");
        departmentEntity.setStdSecondDepId(0);
        departmentEntity.setStdFirstDepId(0);
        standardSecondDepartmentList.add(departmentEntity);
        item.setStandardSecondDepartmentList(standardSecondDepartmentList);

        datas.add(0, item);
        return datas;
    }


    /**
     * Both size methods return 0 until the matching load fills the lists, so the picker shows
     * empty columns before the response.
     */
    public int getLeftSize() {

        if (isStandardDepartment) {
            if (hopitalList == null) {
                return 0;
            } else {
                return hopitalList.size();
            }
        } else {
            if (hospitalListDep == null) {
                return 0;
            } else {
                return hospitalListDep.size();
            }
        }
    }

    public int getRightSize() {
        if (isStandardDepartment) {
            if (departmentEntities == null) {
                return 0;
            } else {
                return departmentEntities.size();
            }
        } else {
            if (departmentEntitiesDep == null) {
                return 0;
            } else {
                return departmentEntitiesDep.size();
            }
        }
    }

    @NotNull
    @Override
    public View getLeftItem() {
        return View.inflate(mContext, R.layout.worktab_by_item_text_dep, null);
    }

    @NotNull
    @Override
    public View getRightItem() {
        return View.inflate(mContext, R.layout.by_item_text_right, null);
    }

    /**
     * The left item is a bare TextView whose background switches between grey by default and white
     * when selected, while the right item is a container whose text colour and vRightImage
     * visibility toggle.
     */
    @Override
    public void leftDefaultStyle(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }
    }

    @Override
    public void rightDefaultStyle(View view) {
        if (view != null) {
            TextView textView = view.findViewById(R.id.vText);
            view.findViewById(R.id.vRightImage).setVisibility(View.INVISIBLE);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void leftSelectedStyle(@NotNull View v) {
        TextView textView = (TextView) v;
        textView.setTextColor(Color.parseColor("#3576E0"));
        textView.setBackgroundColor(Color.parseColor("#ffffff"));

    }

    @Override
    public void rightSelectedStyle(@NotNull View v) {
        v.findViewById(R.id.vRightImage).setVisibility(View.VISIBLE);
        TextView textView = (TextView) v.findViewById(R.id.vText);
        textView.setTextColor(Color.parseColor("#3576E0"));
    }

    @Override
    public void fullRightView(int position, @Nullable List<? extends MenuDepartmentList> datas, @Nullable View v) {
        // Sets the selected text colour while filling; the tag is the second-level id as a String,
        // for example id 15 becomes "15".
        TextView textView = (TextView) v.findViewById(R.id.vText);
        textView.setTextColor(Color.parseColor("#3576E0"));

        if (isStandardDepartment) {
            textView.setText(departmentEntities.get(position).getStdSecondDeptName());
            v.setTag(departmentEntities.get(position).getStdSecondDeptId() + "");
        } else {
            textView.setText(departmentEntitiesDep.get(position).getDeptName());

            v.setTag(departmentEntitiesDep.get(position).getDeptId() + "");
        }
    }

    @Override
    public void fullLeftView(int position, @Nullable List<? extends MenuDepartmentList> datas, @Nullable View v) {
        TextView textView = (TextView) v;

        // Standard mode indexes without a bounds check, so position must be below getLeftSize();
        // hospital mode tags with getStandDeptId() unconverted, unlike the String ids used in
        // standard mode.
        if (isStandardDepartment) {

            textView.setText(hopitalList.get(position).getStdFirstDeptName());
            v.setTag(hopitalList.get(position).getStdFirstDeptId() + "");
        } else {
            if (hospitalListDep != null && hospitalListDep.size() > 0) {
                textView.setText(hospitalListDep.get(position).getDisplayName());
                v.setTag(hospitalListDep.get(position).getStandDeptId());
            }

        }
    }


    /**
     * Only swaps the backing right list for the chosen left position; it does not redraw anything
     * by itself.
     */
    @Override
    public void updateRightEvent(int position) {
        if (isStandardDepartment) {
            departmentEntities = hopitalList.get(position).getStdSecondDeptVOS();
        } else {
            departmentEntitiesDep = hospitalListDep.get(position).getDeptList();
        }
    }

    public List<HospitalDepEntityV2> getHospitalListDep() {
        return hospitalListDep;
    }
}

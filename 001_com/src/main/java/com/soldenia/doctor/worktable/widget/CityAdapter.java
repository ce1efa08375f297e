/*
 * Adapter for a two-column picker: the left column lists provinces and the right lists the
 * sub-regions of the chosen province, both read from region_cities.json through GionCitiesModule.
 * The constructor starts the load, and its callback fills provence, points citys at the first
 * province's sub-regions and calls flushView. When a left item is chosen, updateRightEvent
 * switches citys to that province's list. The fill methods write each region's name as the item
 * text and its id as a String tag.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soldenia.common.byh.entity.RegionCtitiesEntity;
import com.soldenia.common.byh.module.IGionCitiesModule;
import com.soldenia.common.byh.module.impl.GionCitiesModule;
import com.soldenia.common.widget.adapter.RelationMoveAdapter;
import com.soldenia.doctor.worktable.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CityAdapter extends RelationMoveAdapter<RegionCtitiesEntity> {

    private IGionCitiesModule citiesModule = new GionCitiesModule();

    private RegionCtitiesEntity regionCtitiesEntity;
    /**
     * Left column data; both this and citys stay null until the load callback runs.
     */
    private List<RegionCtitiesEntity.ResultBean> provence;
    // 子属性地址
    private List<RegionCtitiesEntity.ResultBean.SubRegionVoListBean> citys;
    private Context mContext;

    public CityAdapter(Context context) {
        this.mContext = context;
        // The result must hold at least one province, because the first province's sub-regions
        // become the initial right column and provence.get(0) throws on an empty list.
        citiesModule.reqHotcities(this.mContext, "region_cities.json").subscribe(regionCtitiesEntity -> {
            this.regionCtitiesEntity = regionCtitiesEntity;
            provence = regionCtitiesEntity.getResult();
            citys = provence.get(0).getSubRegionVoList();
            this.flushView();
        });
    }

    /**
     * Both sizes read lists set by the load callback, so they are valid only after it has run.
     */
    @Override
    public int getLeftSize() {
        return provence.size();
    }

    @Override
    public int getRightSize() {
        return citys.size();
    }

    @NotNull
    @Override
    public View getLeftItem() {
        return View.inflate(mContext, R.layout.worktab_by_item_text_left, null);
    }

    @NotNull
    @Override
    public View getRightItem() {
        return View.inflate(mContext, R.layout.by_item_text_right, null);
    }

    /**
     * Left items are plain TextViews, so the inflated root itself is cast. Right items are
     * containers whose parts are found by vText and vRightImage.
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
            TextView textView = (TextView) view.findViewById(R.id.vText);
            // INVISIBLE rather than GONE keeps the check image's space, so the text does not shift
            // between default and selected.
            view.findViewById(R.id.vRightImage).setVisibility(View.INVISIBLE);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void leftSelectedStyle(@NotNull View view) {
        TextView textView = (TextView) view;
        textView.setTextColor(Color.parseColor("#3576E0"));
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void rightSelectedStyle(@NotNull View view) {
        TextView textView = (TextView) view.findViewById(R.id.vText);
        view.findViewById(R.id.vRightImage).setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#3576E0"));
    }


    @Override
    public void fullRightView(int position, @Nullable List datas, View view) {
        TextView textView = (TextView) view.findViewById(R.id.vText);
        textView.setTextColor(Color.parseColor("#3576E0"));
        // The text is the region name from getParentRegion. The tag holds the region id turned
        // into a String, so an id of 11 becomes "11".
        textView.setText(citys.get(position).getParentRegion().getRegionName());
        view.setTag(citys.get(position).getParentRegion().getRegionId() + "");
    }

    @Override
    public void fullLeftView(int position, @Nullable List datas, @Nullable View view) {
        TextView leftItem = (TextView) view;
        leftItem.setText(provence.get(position).getParentRegion().getRegionName());
        leftItem.setTag(provence.get(position).getParentRegion().getRegionId() + "");
    }

    @Override
    public void updateRightEvent(int position) {
        // fullRightView and getRightSize read citys, so they reflect the province passed here only
        // after this call.
        citys  = provence.get(position).getSubRegionVoList();
    }
}

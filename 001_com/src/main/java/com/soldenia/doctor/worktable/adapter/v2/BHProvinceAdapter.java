/*
 * Feeds a province-and-city picker: provinces load once at construction into the left column, and
 * choosing a province fetches its cities into the right column. After the provinces arrive the
 * adapter redraws and loads the first province's cities, and each later left selection repeats
 * that fetch through updateRightEvent. Province and city codes are stored as the row views' tags.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldenia.common.byh.entity.v2.CityEntityV2;
import com.soldenia.common.byh.entity.v2.ProvinceEntityV2;
import com.soldenia.common.byh.module.IGionCitiesModule;
import com.soldenia.common.byh.module.bh.GionCitiesModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.adapter.RelationMoveAdapter;
import com.soldenia.doctor.worktable.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BHProvinceAdapter extends RelationMoveAdapter<ProvinceEntityV2> {
    private List<ProvinceEntityV2> provence;
    /**
     * Starts empty so getRightSize returns 0 before any city load; each completed load replaces
     * the list object rather than filling it.
     */
    private List<CityEntityV2> citys = new ArrayList<>();
    private Context mContext;

    private IGionCitiesModule citiesModule = new GionCitiesModule();

    public BHProvinceAdapter(Context context) {
        mContext = context;
        // provence stays null until onNext runs, so left-side calls are only valid after the
        // province list arrives; errors are left to SampleObserver.
        citiesModule.getProvinceV2("").subscribe(new SampleObserver<List<ProvinceEntityV2>>() {
            @Override
            public void onNext(List<ProvinceEntityV2> t) {
                provence = t;
                flushView();
                // Loads cities for index 0 so the right column matches the first province; this
                // needs at least one province in the list.
                updateRightEvent(0);
            }
        });
    }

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
        TextView textView = (TextView) v.findViewById(R.id.vText);
        v.findViewById(R.id.vRightImage).setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#3576E0"));
    }

    /**
     * The raw List parameter is not read; cities come from citys, and the tag set is the city
     * code.
     */
    @Override
    public void fullRightView(int position, @Nullable List datas, View v) {
        TextView textView = (TextView) v.findViewById(R.id.vText);
        textView.setTextColor(Color.parseColor("#3576E0"));
        textView.setText(citys.get(position).getCityName());
        v.setTag(citys.get(position).getCityCode());
    }

    @Override
    public void fullLeftView(int position, @Nullable List datas, @Nullable View v) {
        TextView textView = (TextView) v;
        textView.setText(provence.get(position).getProvinceName());
        v.setTag(provence.get(position).getProvinceCode());
    }

    @Override
    public void updateRightEvent(final int position) {
        Log.i("123", "position === " + position);
        // Emptying the current list first makes the right column report 0 items while the new
        // request is in flight.
        if (citys.size() > 0) {
            citys.clear();
        }
        citiesModule.getCityV2(provence.get(position).getProvinceCode())

                .doOnNext(new Consumer<List<CityEntityV2>>() {
                    @Override
                    public void accept(List<CityEntityV2> cityEntityV2s) throws Exception {

                        // province code "900" gets a leading nationwide entry
                        if (provence.get(position).getProvinceCode().equals("900")) {
                            CityEntityV2 cityEntityV2 = new CityEntityV2();
                            cityEntityV2.setCityCode("0");
                            cityEntityV2.setCityName("全国");
                            cityEntityV2.setCityId(0);
                            cityEntityV2s.add(0, cityEntityV2);
                        }
                    }
                }).subscribe(cities -> {
            // Replacing the reference and calling updateRightView redraws the right column with
            // the new cities; a failure only logs, leaving the cleared list.
            citys = cities;
            updateRightView();
        }, throwable -> Log.e("BHProvinceAdapter", "getCityV2 failed", throwable));
    }
}

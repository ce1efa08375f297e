/*
 * Province and city picker built on a two-pane RelationMoveLayout. Picking a city in the right
 * pane sets a fragment result and also notifies any observers added through subscribe, so callers
 * can use either route. When getInstance is called with true, the action bar is hidden and the
 * fragment stays open after a pick.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.inter.IObservable;
import com.soldenia.common.byh.inter.ISupportFragmentObservable;
import com.soldenia.common.widget.RelationMoveLayout;
import com.soldenia.common.widget.adapter.RelationMoveAdapter;
import com.soldenia.doctor.worktable.adapter.v2.BHProvinceAdapter;

import java.util.Observer;

import org.jetbrains.annotations.NotNull;

public class CityFragment extends BaseFragment implements IToolView, ISupportFragmentObservable {

    @BindView(R2.id.vRelationShipLayout)
    RelationMoveLayout vRelationShipLayout;
    @BindView(R2.id.vActionBarView)
    View vActionBarView;
    RelationMoveAdapter mNationAdapter;
    /**
     * Request code sent with the fragment result for a picked city.
     */
    private final static int REQUEST_CITY_CODE = 1;

    /**
     * The flag is kept in the fragment arguments, so it applies only to the instance returned
     * by getInstance and is kept when the fragment is recreated.
     */
    private boolean isHideActionBar = false;//是否隐藏头部 和actionbar

    public static CityFragment getInstance(boolean isHideActionbar) {
        CityFragment fragment = new CityFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHideActionBar", isHideActionbar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            isHideActionBar = getArguments().getBoolean("isHideActionBar", false);
        }
        if (isHideActionBar) {
            vActionBarView.setVisibility(View.GONE);
        }
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.select_address_title));
        mNationAdapter = new BHProvinceAdapter(mContext);
        vRelationShipLayout.setAdapter(mNationAdapter);
        vRelationShipLayout.setRightOnItemClickListener((view, position, code, text) -> {
            Bundle bundle = new Bundle();
            // The city name is read from the cached right-pane view at the clicked position, so
            // that view must already be in the adapter's cache.
            View childView = (View) mNationAdapter.getRightCacheViews().get(position);
            TextView vText = childView.findViewById(R.id.vText);
            bundle.putString("cityName", vText.getText().toString());
            // The code is parsed to int for the result bundle, which throws NumberFormatException
            // for a non-numeric code; observers get the original string.
            bundle.putInt("cityCode", Integer.parseInt(code));
            setFragmentResult(REQUEST_CITY_CODE, bundle);
            // The changed flag is set before notifying, so each pick reaches the subscribed
            // observers.
            observable.setChanged();
            observable.notifyObservers(new ByhCommEvent.CityEntity(code, vText.getText().toString()));
            // Only the stand-alone picker closes itself after a pick; the embedded one stays open.
            if (!isHideActionBar) {
                finishCurrentView();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_city_filter;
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

    /**
     * Created together with the fragment, so subscribe can be called before init runs.
     */
    private IObservable.ObservableEx observable = new IObservable.ObservableEx();

    @Override
    public void subscribe(Observer ob) {
        // Each added observer receives a CityEntity with the code and name on every pick.
        observable.addObserver(ob);
    }
}

/*
 * A card whose state comes from two places: the arguments bundle, which the static factories fill,
 * and mExpert, which is set once the detail call answers. init sets the title and wires the apply
 * panel and its two buttons, then fetches the doctor detail. The answer goes to show, which folds
 * the passed prices and open flags into the loaded entity, stores it and fills the views. The
 * apply buttons send that merged entity, an order type and the channel argument to the order page,
 * so a click before the answer arrives does nothing.
 */
package com.soldenia.common.byh.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.Pretty;
import com.soldenia.common.R;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.common.widget.RxBaseObserver;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import me.yokeyword.fragmentation.ISupportFragment;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * An expert's card: loads the expert by doctor id and shows the head shot, name, title, hospital
 * and department, speciality, and the services with their prices (or 未开通). The prices and
 * open flags a list already knows may be passed in; those passed win over the loaded ones, and
 * a service counts as open when either says so. Unless the card is only for show, the buttons of
 * the open services start the order application (route /workTable/OrderApplyFragment) for this
 * expert on the given application channel: 4 video, 5 image-text.
 */
public class ExpertCardFragment extends BaseFragment implements IToolView {
    /**
     * The page found at this route is started only when it is an ISupportFragment.
     */
    private static final String ORDER_APPLY_ROUTE = "/workTable/OrderApplyFragment";
    /**
     * Sent to the order page as mOrderType: the video button sends 4 and the image-text button
     * sends 5.
     */
    private static final int ORDER_TYPE_VIDEO = 4;
    private static final int ORDER_TYPE_GRAPHIC = 5;
    /**
     * Channel used by the one-argument factory, which also leaves every open flag and price unset.
     */
    private static final int DEFAULT_CHANNEL = 10;

    /**
     * Argument keys. The price keys are tested with containsKey, so a price overrides the loaded
     * one only when a factory stored it.
     */
    private static final String ARG_DOCTOR_ID = "doctorId";
    private static final String ARG_CHANNEL = "applicationChannel";
    private static final String ARG_VIDEO_PRICE = "videoPrice";
    private static final String ARG_GRAPHIC_PRICE = "graphicPrice";
    private static final String ARG_REMOTE_PRICE = "remotelcPrice";
    private static final String ARG_OPEN_VIDEO = "isOpenVideoService";
    private static final String ARG_OPEN_GRAPH = "isOpenGraphService";
    private static final String ARG_ONLY_SHOW = "isOnlyShow";

    /** The doctor detail call of the v2 stack. */
    interface ExpertCardApi {
        /**
         * The doctor id goes out as the doctorId query parameter.
         */
        @GET("/cloud/doctorbasedata/doctor/detail")
        Observable<ResponseBody<ExpertItemEntityV2>> getExpertDetail(@Query("doctorId") long doctorId);
    }

    static class ExpertCardModule extends BaseModel {
        Observable<ResponseBody<ExpertItemEntityV2>> getExpertDetail(long doctorId) {
            // No schedulers are applied here; init composes them onto this call.
            return createFitApi(ExpertCardApi.class).getExpertDetail(doctorId);
        }
    }

    /**
     * Null until show runs, and apply returns early while it is null.
     */
    private ExpertItemEntityV2 mExpert;

    public static ExpertCardFragment newInstance(long doctorId) {
        return create(doctorId, DEFAULT_CHANNEL, false);
    }

    public static ExpertCardFragment newInstance(long doctorId, int applicationChannel, boolean isOpenVideoService,
                                                 boolean isOpenGraphService, boolean isOnlyShow) {
        ExpertCardFragment fragment = create(doctorId, applicationChannel, isOnlyShow);
        // getArguments is not null here because create has just set the bundle.
        fragment.getArguments().putBoolean(ARG_OPEN_VIDEO, isOpenVideoService);
        fragment.getArguments().putBoolean(ARG_OPEN_GRAPH, isOpenGraphService);
        return fragment;
    }

    public static ExpertCardFragment newInstance(long doctorId, int applicationChannel, double videoPrice,
                                                 double graphicPrice, boolean isOpenVideoService,
                                                 boolean isOpenGraphService, boolean isOnlyShow) {
        ExpertCardFragment fragment = newInstance(doctorId, applicationChannel, isOpenVideoService,
                isOpenGraphService, isOnlyShow);
        // A stored price replaces the loaded one in show, even when it is 0.
        fragment.getArguments().putDouble(ARG_VIDEO_PRICE, videoPrice);
        fragment.getArguments().putDouble(ARG_GRAPHIC_PRICE, graphicPrice);
        return fragment;
    }

    public static ExpertCardFragment newInstance(long doctorId, int applicationChannel, double videoPrice,
                                                 double graphicPrice, double remotelcPrice, boolean isOpenVideoService,
                                                 boolean isOpenGraphService, boolean isOnlyShow) {
        ExpertCardFragment fragment = newInstance(doctorId, applicationChannel, videoPrice, graphicPrice,
                isOpenVideoService, isOpenGraphService, isOnlyShow);
        // Storing a remote price also makes the remote row visible and counts that service as
        // open, whatever its loaded status.
        fragment.getArguments().putDouble(ARG_REMOTE_PRICE, remotelcPrice);
        return fragment;
    }

    /**
     * Shared by every factory. The doctor id, channel and only-show flag are always present; the
     * other keys exist only when a longer factory adds them.
     */
    private static ExpertCardFragment create(long doctorId, int applicationChannel, boolean isOnlyShow) {
        ExpertCardFragment fragment = new ExpertCardFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DOCTOR_ID, doctorId);
        args.putInt(ARG_CHANNEL, applicationChannel);
        args.putBoolean(ARG_ONLY_SHOW, isOnlyShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_expert_card;
    }

    @Override
    public void init() {
        vToolTitleTextView.setText(R.string.common_expert_card_title);
        Bundle args = requireArguments();
        // Only-show hides the whole apply panel, so the listeners set below cannot be reached.
        findViewById(rootView, R.id.vApplyLayout).setVisibility(args.getBoolean(ARG_ONLY_SHOW) ? View.GONE : View.VISIBLE);
        findViewById(rootView, R.id.vApplyVideo).setOnClickListener(v -> apply(ORDER_TYPE_VIDEO));
        findViewById(rootView, R.id.vApplyGraph).setOnClickListener(v -> apply(ORDER_TYPE_GRAPHIC));
        ((ImageView) findViewById(rootView, R.id.vExpertHead)).setImageResource(R.drawable.common_head_placeholder);

        // Fetches by the doctor id argument. The callbacks check isAdded because the answer may
        // arrive after the fragment has left its activity, and requireArguments and getString in
        // show would then throw.
        new ExpertCardModule().getExpertDetail(args.getLong(ARG_DOCTOR_ID))
                .compose(SchedulesSwitch.applySchedulers())
                .subscribe(new RxBaseObserver<ResponseBody<ExpertItemEntityV2>>() {
                    @Override
                    public void onReqNext(ResponseBody<ExpertItemEntityV2> response) {
                        // A null result leaves the card with its placeholder head and the layout's
                        // default texts.
                        if (isAdded() && response.getResult() != null) {
                            show(response.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first. The message goes through String.valueOf,
                        // so a throwable without a message shows the text null.
                        super.onError(e);
                        if (isAdded()) {
                            ExpertCardFragment.this.error(String.valueOf(e.getMessage()));
                        }
                    }
                });
    }

    private void show(ExpertItemEntityV2 expert) {
        // Changes the loaded entity in place before storing it.
        Bundle args = requireArguments();
        // The check uses containsKey rather than a default value, so a passed 0.0 still overrides
        // the loaded price.
        if (args.containsKey(ARG_VIDEO_PRICE)) {
            expert.setVideoPrice(args.getDouble(ARG_VIDEO_PRICE));
        }
        if (args.containsKey(ARG_GRAPHIC_PRICE)) {
            expert.setGraphicPrice(args.getDouble(ARG_GRAPHIC_PRICE));
        }
        // A service is open if the argument says so or its loaded status is 1. Passed false with
        // status 1 gives open, and passed true with status null also gives open. With the
        // one-argument factory the flag is false, so only the status counts.
        expert.setOpenVideoService(args.getBoolean(ARG_OPEN_VIDEO) || isOpen(expert.getVideoStatus()));
        expert.setOpenGraphService(args.getBoolean(ARG_OPEN_GRAPH) || isOpen(expert.getGraphicStatus()));
        // Stored after the merge, so apply sends the order page the passed prices and flags rather
        // than the raw answer.
        mExpert = expert;

        ((TextView) findViewById(rootView, R.id.vExpertName)).setText(expert.getName());
        ((TextView) findViewById(rootView, R.id.vExpertLevel)).setText(expert.getProfession());
        ((TextView) findViewById(rootView, R.id.vExpertHospital)).setText(join(expert.getRegHospitalName(), expert.getHospitalDeptName()));
        ((TextView) findViewById(rootView, R.id.vExpertSpeciality)).setText(
                getString(R.string.common_expert_speciality, expert.getSpeciality() == null ? "" : expert.getSpeciality()));
        ImageView head = findViewById(rootView, R.id.vExpertHead);
        // The same placeholder drawable stands in while loading and after a failed load, and the
        // head is cut to a circle.
        Pretty.create().loadImage(expert.getHeadPortrait())
                .placeholder(R.drawable.common_head_placeholder)
                .err(R.drawable.common_head_placeholder)
                .bitmapTransform(Pretty.TRANSFORM_CIRCLE)
                .into(head);

        // The video and image-text rows are always filled: with a price when the service is open,
        // and with the not-open text otherwise.
        showService(R.id.vVideoService, R.string.common_select_video, expert.isOpenVideoService(), expert.getVideoPrice());
        showService(R.id.vGraphService, R.string.common_select_graphic, expert.isOpenGraphService(), expert.getGraphicPrice());
        // Kept boxed so a missing price stays null. The argument wins; otherwise the entity's
        // remote price is used, and it may be null.
        Double remotePrice = args.containsKey(ARG_REMOTE_PRICE) ? Double.valueOf(args.getDouble(ARG_REMOTE_PRICE)) : expert.getRemotelcPrice();
        // Without a remote price the row keeps the visibility the layout gives it.
        if (remotePrice != null) {
            findViewById(rootView, R.id.vRemoteService).setVisibility(View.VISIBLE);
            // Open when the loaded remote status is 1 or when a remote price was passed in.
            showService(R.id.vRemoteService, R.string.common_expert_remote, isOpen(expert.getRemoteClcStatus())
                    || args.containsKey(ARG_REMOTE_PRICE), remotePrice);
        }
        // The buttons follow the merged flags, so a closed service cannot start an order.
        findViewById(rootView, R.id.vApplyVideo).setEnabled(expert.isOpenVideoService());
        findViewById(rootView, R.id.vApplyGraph).setEnabled(expert.isOpenGraphService());
    }

    /**
     * Fills one service row; an open service with no price shows 0.
     */
    private void showService(int viewId, int nameId, boolean open, Double price) {
        String name = getString(nameId);
        ((TextView) findViewById(rootView, viewId)).setText(open
                ? getString(R.string.common_expert_price, name, price == null ? 0d : price)
                : getString(R.string.common_expert_not_open, name));
    }

    /**
     * Only the value 1 means open. Null is checked first, so unboxing cannot throw.
     */
    private static boolean isOpen(Integer status) {
        return status != null && status == 1;
    }

    /**
     * Hospital A with department B gives A, two spaces, then B. An empty department gives the
     * hospital as it is, even null. An empty hospital gives the department alone.
     */
    private static String join(String hospital, String department) {
        if (TextUtils.isEmpty(department)) {
            return hospital;
        }
        return TextUtils.isEmpty(hospital) ? department : hospital + "  " + department;
    }

    /**
     * Does nothing until the detail has loaded, because mExpert is still null.
     */
    private void apply(int orderType) {
        if (mExpert == null) {
            return;
        }
        // The extras are keyed by the order page's field names, and isQuickDistribute is always
        // false from this card.
        Object page = ARouter.getInstance().build(ORDER_APPLY_ROUTE)
                .withSerializable("mExpertEntity", mExpert)
                .withInt("mOrderType", orderType)
                .withInt("mApplicationChannels", requireArguments().getInt(ARG_CHANNEL))
                .withBoolean("isQuickDistribute", false)
                .navigation();
        // navigation returns a plain Object; anything other than an ISupportFragment is ignored.
        if (page instanceof ISupportFragment) {
            start((ISupportFragment) page);
        }
    }

    @NotNull
    @Override
    public View getVToolView() {
        // Looks the toolbar up under rootView each time it is asked for.
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Closing the tool view pops this fragment off the fragment stack.
        pop();
    }
}

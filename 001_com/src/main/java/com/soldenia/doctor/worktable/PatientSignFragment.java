/*
 * Collects a handwritten patient signature on a landscape screen and uploads it together with the
 * signer's relationship to the patient. newInstance puts the order id and sign url into arguments,
 * and init reads them back, sets the title, switches to landscape, attaches an empty relationship
 * adapter and wires the listeners. Each time the fragment becomes visible, the presenter requests
 * the relationship list, which arrives through bindData. Picking a relationship stores its tag.
 * Saving needs both a drawn signature and that tag. saveSuccess sends the url and tag back as a
 * fragment result, restores portrait and pops.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.widget.LinePathView;
import com.soldenia.doctor.worktable.adapter.v2.BHRelationShipAdapter;
import com.soldenia.doctor.worktable.presenter.IPatientSignPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHPatientSignPresenter;
import com.soldenia.doctor.worktable.view.IPatientSignView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 患者签字手写
 */
public class PatientSignFragment extends BaseFragment implements IToolView, IPatientSignView {

    /**
     * Request code sent with the fragment result; whoever started this fragment for a result must
     * match on this value.
     */
    private static final int REQUEST_WRITE_SIGN = 2;
    @BindView(R2.id.vRelationShip)
    Spinner vRelationShip;
    @BindView(R2.id.vSavePatientSign)
    TextView vSavePatientSign;
    @BindView(R2.id.vClear)
    TextView vClear;
    @BindView(R2.id.vPatientSign)
    LinePathView vPatientSign;
    /**
     * newInstance replaces a null sign url with an empty string, so this is never null after init.
     */
    String signPath;

    private BHRelationShipAdapter mRelationShipAdapter;
    /**
     * Built at field initialisation with this fragment as its view, so the presenter already
     * exists when init and onSupportVisible call it.
     */
    private IPatientSignPresenter mPatientSignPresenter = new BHPatientSignPresenter(this);

    /**
     * Stays null until the spinner reports a selection; save is refused while it is null.
     */
    private String tag = null;
    private String mOrderId;

    /**
     * The fields are set directly here, but init overwrites them from the arguments, so the Bundle
     * is the copy that survives fragment recreation.
     */
    public static PatientSignFragment newInstance(String orderId, String signUrl) {
        PatientSignFragment patientSignFragment = new PatientSignFragment();
        patientSignFragment.mOrderId = orderId;
        if (signUrl == null) {
            signUrl = "";
        }
        patientSignFragment.signPath = signUrl;

        Bundle args = new Bundle();

        args.putString("mOrderId", orderId);
        args.putString("signPath", signUrl);
        patientSignFragment.setArguments(args);

        return patientSignFragment;
    }

    @Override
    public void init() {
        // Assumes the fragment was created through newInstance; without arguments getArguments
        // returns null and this line throws.
        mOrderId = getArguments().getString("mOrderId");
        signPath = getArguments().getString("signPath");

        vToolTitleTextView.setText("知情同意书签字");
        // Every exit path, finishCurrentView and onBackPressedSupport, calls portraitWindow to
        // undo this orientation change.
        landscapeWindow();

        // Starts empty; the list is filled later by bindData once the presenter answers.
        mRelationShipAdapter = new BHRelationShipAdapter(mContext, new ArrayList());
        vRelationShip.setAdapter(mRelationShipAdapter);

        dispatchEvent();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetches on every visibility, so returning to this screen reloads the relationship
        // list.
        mPatientSignPresenter.getRelationShip();
    }

    private void dispatchEvent() {
        vClear.setOnClickListener(v -> vPatientSign.clear());

        vSavePatientSign.setOnClickListener(v -> {
            // An untouched canvas makes save a silent no-op, with no message shown.
            if (!vPatientSign.getTouched()) {
                return;
            }

            // The tag arrives only after the list loads and an item is selected, so a quick tap
            // right after opening hits this message.
            if (tag == null) {
                ToastUtils.showShort("请等待关系列表加载完成后重试...");
                return;
            }

            // The path returned by saveBitmap, not the view itself, is what the presenter uploads.
            String fileUrl = vPatientSign.saveBitmap("/patientsign.png");
            mPatientSignPresenter.uploadPatientWriteSign(mOrderId, fileUrl, tag);
        });

        vRelationShip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads a tag stored on the row view under the key R.layout.by_item_text; the
                // adapter must put a String there, or this cast fails.
                PatientSignFragment.this.tag = (String) view.getTag(R.layout.by_item_text);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_patient_sign;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        portraitWindow();
        pop();
    }

    @Override
    public void bindData(List result) {
        // Replaces the adapter's contents with the presenter's result, which usually triggers the
        // spinner's first onItemSelected and sets tag.
        mRelationShipAdapter.setData(result);
    }

    @Override
    public void saveSuccess(String url, String tag) {
        // The receiver of REQUEST_WRITE_SIGN reads the keys url and tag from this Bundle.
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("tag", tag);
        setFragmentResult(REQUEST_WRITE_SIGN, b);
        finishCurrentView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Restores portrait before the default back handling, so leaving by Back also undoes
        // landscapeWindow.
        portraitWindow();
        return super.onBackPressedSupport();
    }
}

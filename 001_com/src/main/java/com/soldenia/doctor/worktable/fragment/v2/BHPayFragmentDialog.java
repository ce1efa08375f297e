/*
 * Shows a payment dialog with an order price and, when content is given, a QR code drawn from that
 * content. newInstance stores both values in the arguments bundle, and onCreateView finds the
 * three widgets. onActivityCreated then sizes the window and calls init, which reads the bundle
 * back and fills the widgets. The close icon dismisses the dialog.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.soldenia.common.byh.util.QRCodeUtil;
import com.soldenia.doctor.worktable.R;

public class BHPayFragmentDialog extends DialogFragment {

    ImageView vPayQrcode;
    ImageView vClose;
    TextView vOrderPrice;
    String qrContent;
    String mPrice;
    View.OnClickListener clickListener;

    /**
     * The arguments bundle is the lasting store. init overwrites the direct assignment to mPrice
     * with the bundle value, and qrContent travels only in the bundle, so both survive the
     * framework recreating the fragment.
     */
    public static BHPayFragmentDialog newInstance(String mPrice, String qrContent) {
        BHPayFragmentDialog patientAgressDialog = new BHPayFragmentDialog();
        patientAgressDialog.mPrice = mPrice;
        Bundle bundle = new Bundle();
        bundle.putString("mPrice", mPrice);
        bundle.putString("qrContent", qrContent);

        patientAgressDialog.setArguments(bundle);
        return patientAgressDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout params are not applied. The window
        // size is set in onActivityCreated instead.
        View view = View.inflate(inflater.getContext(), R.layout.worktab_by_fragment_pay_v2, null);
        vOrderPrice = view.findViewById(R.id.vOrderPrice);
        vPayQrcode = view.findViewById(R.id.vPayQrcode);
        vClose = view.findViewById(R.id.vClose);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width fills the screen and height follows the content. getDialog must return a dialog
        // here, so this fragment has to be shown as a dialog, not embedded.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void init() {
        // Arguments are expected to come from newInstance. The assert only checks when Java
        // assertions are enabled.
        assert getArguments() != null;
        mPrice = getArguments().getString("mPrice");
        qrContent = getArguments().getString("qrContent");
        vOrderPrice.setText(mPrice);
        vClose.setOnClickListener(v -> {
            dismiss();
        });

        // A null or empty qrContent skips drawing and leaves vPayQrcode as the layout defines it.
        if (!StringUtils.isEmpty(qrContent)) {
            QRCodeUtil.bindQrImage(getContext(), null, qrContent, 140, vPayQrcode);
        }
    }
}

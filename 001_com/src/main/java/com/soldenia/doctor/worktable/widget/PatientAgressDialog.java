/*
 * Full-screen consent dialog whose text is built from a hospital name and a second name.
 * newInstance stores both in the fragment arguments, and onCreateView inflates the layout and
 * finds its three views. onActivityCreated sizes the window and calls init, which formats the text
 * and wires the buttons. The commit tap is forwarded to the listener given through
 * setOnClickListener.
 */
package com.soldenia.doctor.worktable.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.soldenia.doctor.worktable.R;

/**
 * 患者知情同意书
 */
public class PatientAgressDialog extends DialogFragment {

    ImageView vCancle;
    TextView vCommit;
    TextView vBook;
    /**
     * Not kept in the arguments, so it has to be set on each instance that is shown.
     */
    View.OnClickListener clickListener;

    String mHospitalName;

    public static PatientAgressDialog newInstance(String hospitalName, String diaName) {
        PatientAgressDialog dialog = new PatientAgressDialog();
        // Set directly for immediate use; init reads the value again from the arguments.
        dialog.mHospitalName = hospitalName;
        Bundle bundle = new Bundle();
        bundle.putString("mHospitalName", hospitalName);
        bundle.putString("mDiaName", diaName);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(inflater.getContext(), R.layout.by_dialog_fragment_patient_agree, null);
        vCancle = (ImageView) rootView.findViewById(R.id.vCancle);
        vCommit = (TextView) rootView.findViewById(R.id.vCommit);
        vBook = (TextView) rootView.findViewById(R.id.vBook);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so its window can be stretched to fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void init() {
        assert getArguments() != null;
        mHospitalName = getArguments().getString("mHospitalName");
        String diaName = getArguments().getString("mDiaName");
        String agree = getResources().getString(R.string.agree_book);
        // The agree_book string receives the hospital name as its first format argument and the
        // second name as its second.
        agree = String.format(agree, mHospitalName, diaName);
        vBook.setText(agree);
        vCancle.setOnClickListener(v -> dismiss());
        vCommit.setOnClickListener(v -> {
            // Without a listener, tapping commit neither reports anything nor closes the dialog.
            if (clickListener != null) {
                clickListener.onClick(v);
                dismiss();
            }
        });
    }
}

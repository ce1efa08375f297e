/*
 * Shows the patient case layout as a bottom sheet for an order handed to the constructor. onCreate
 * inflates the layout, binds the annotated fields to it, copies the order's patient fields into
 * the text views and fills a five-column image grid. Tapping an image opens the full-screen viewer
 * on the non-empty URLs, starting at the tapped one.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soldenia.common.byh.activity.MulitImageShowActivity;
import com.soldenia.common.byh.adapter.SelectImageListAdapter;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.doctor.worktable.util.SkipUtil;

import java.util.ArrayList;
import java.util.List;

public class PatientCaseFragmentDialog extends BottomSheetDialog {
    /**
     * Set once by the constructor and read only in onCreate.
     */
    OrderDetailEntity orderDetailEntity;
    @BindView(R2.id.vPatientName)
    TextView vPatientName;
    @BindView(R2.id.vPatientSex)
    TextView vPatientSex;
    @BindView(R2.id.vPatientAge)
    TextView vPatientAge;
    @BindView(R2.id.vPatientCard)
    TextView vPatientCard;
    @BindView(R2.id.vPatientPhone)
    TextView vPatientPhone;
    @BindView(R2.id.vPatientCase)
    TextView vPatientCase;
    @BindView(R2.id.vPatientInvitation)
    TextView vPatientInvitation;
    @BindView(R2.id.vHistory)
    TextView vHistory;
    @BindView(R2.id.vNowHistory)
    TextView vNowHistory;
    @BindView(R2.id.vMianSuit)
    TextView vMainSuit;
    @BindView(R2.id.vMudi)
    TextView vMudi;
    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;
    /**
     * The inflated root, kept for looking up views that have no bound field, such as the title.
     */
    View rootView;

    /**
     * orderDetailEntity may be null; onCreate then stops once the empty case is shown and bound.
     */
    public PatientCaseFragmentDialog(@NonNull Context context, OrderDetailEntity orderDetailEntity) {
        super(context);
        this.orderDetailEntity = orderDetailEntity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, then set as content before ButterKnife.bind(this), which looks
        // views up in the dialog's window and would find none if run earlier.
        rootView = this.getLayoutInflater().inflate(R.layout.worktab_by_fragment_patient_case, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        if (orderDetailEntity == null) {
            return;
        }

        // The title view has no bound field, so it is fetched from rootView directly.
        TextView title = rootView.findViewById(R.id.vTitle);
        title.setText("查看病例");
        vPatientName.setText(orderDetailEntity.getPatientName());
        // Code 1 shows 男; any other code shows 女.
        vPatientSex.setText(orderDetailEntity.getPatientSex() == 1 ? "男" : "女");
        vPatientAge.setText(orderDetailEntity.getPatientAge() + "");
        vPatientCard.setText(orderDetailEntity.getPatIdCard() + "");
        vPatientPhone.setText(orderDetailEntity.getPatientTel() + "");
        vPatientCard.setText(orderDetailEntity.getPatIdCard() + "");
        // This field gets fixed heading text rather than a value from the order.
        vPatientInvitation.setText("初步诊断");
        vHistory.setText(orderDetailEntity.getPastHistory() + "");
        vNowHistory.setText(orderDetailEntity.getPresentHistory() + "");
        vMainSuit.setText(orderDetailEntity.getPatCaseMainSuit() + "");
        vMudi.setText(orderDetailEntity.getPatCaseConsultAim() + "");


        // Five attachments per row; a null attachment list leaves the grid empty.
        vRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        List<PatientDetailEntity.AttchMentEntity> caseAttachmentList = orderDetailEntity.getCaseAttachmentList();
        ArrayList<String> images = new ArrayList<>();
        if (caseAttachmentList != null) {
            for (PatientDetailEntity.AttchMentEntity temp : caseAttachmentList) {
                images.add(temp.getUrl());
            }
        }
        SelectImageListAdapter selectImageListAdapter = new SelectImageListAdapter(images, true);
        vRecyclerView.setAdapter(selectImageListAdapter);
        selectImageListAdapter.setOnItemChildClickListener(new SelectImageListAdapter.OnItemChildClickListener() {
            @Override
            public void onAdd() {

            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onLook(int position) {
                Bundle bundle = new Bundle();
                // Empty entries are removed and the tapped index is lowered for each one before
                // it, so the viewer opens on the same image that was tapped.
                List<String> imageDatas = selectImageListAdapter.getImageDatas();
                ArrayList<String> images = new ArrayList<>();
                int viewPosition = position;
                for (int i = 0; i < imageDatas.size(); i++) {
                    String s = imageDatas.get(i);
                    if (!StringUtils.isEmpty(s)) {
                        images.add(s);
                    } else if (i < position) {
                        viewPosition--;
                    }
                }
                bundle.putStringArrayList("images", images);
                bundle.putInt("position", viewPosition);
                // getOwnerActivity is non-null when the dialog was built with an Activity context.
                // The viewer gets the filtered URLs and the adjusted start index.
                SkipUtil.skipActivity(getOwnerActivity(),MulitImageShowActivity.class, bundle);
            }
        });
    }
}

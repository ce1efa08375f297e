/*
 * Bottom sheet with two mutually exclusive mode rows and a commit button. Tapping a row selects it
 * and unselects the other. Selecting stores a code in currentSelectType (10 for vHospitalUnion, 30
 * for vAdminOrder), and select then uses that code to pick the icon and description. Commit passes
 * the current code to the callback without dismissing. The constructor binds the views, wires the
 * handlers and starts with the first row selected.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldenia.common.widget.BottomDialog;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.R2;

public class RmtClinicSelBtmDialog extends BottomDialog {

    @BindView(R2.id.vHospitalUnion)
    LinearLayout vHospitalUnion;
    @BindView(R2.id.vAdminOrder)
    LinearLayout vAdminOrder;
    @BindView(R2.id.vCommit)
    TextView vCommit;
    @BindView(R2.id.vDescribe)
    TextView vDescribe;
    @BindView(R2.id.vClose)
    ImageView vClose;

    private CommitCallBack callBack;
    /**
     * Starts at 10, matching the vHospitalUnion row that the constructor selects.
     */
    private int currentSelectType = 10;//默认

    public RmtClinicSelBtmDialog(@NonNull Context context) {
        super(context);
        // Views must be bound before dispatchEvent and switchHospitalUnion touch them.
        ButterKnife.bind(this);
        dispatchEvent();
        switchHospitalUnion(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_rmtclicick_mode;
    }

    @Override
    protected void initView() {
    }

    private void dispatchEvent() {
        vHospitalUnion.setOnClickListener(v -> {
            // Order matters: the selecting call runs first and sets the code, then the other row
            // is only restyled, which leaves the code untouched.
            switchHospitalUnion(true);
            switchAdminOrder(false);
        });
        vAdminOrder.setOnClickListener(v -> {
            switchHospitalUnion(false);
            switchAdminOrder(true);
        });
        vClose.setOnClickListener(v -> dismiss());
        vCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.commitBack(currentSelectType);
                }
            }
        });
    }

    void switchAdminOrder(boolean state) {
        // The code must be assigned before select runs, because select branches on
        // currentSelectType to choose the icon and description.
        if (state) {
            currentSelectType = 30;
            select(vAdminOrder);
        } else {
            unselect(vAdminOrder, R.mipmap.ic_gly_unselect);
        }
    }

    void switchHospitalUnion(boolean state) {
        if (state) {
            currentSelectType = 10;
            select(vHospitalUnion);
        } else {
            unselect(vHospitalUnion, R.mipmap.ic_ylthz_unselect);
        }
    }


    void select(LinearLayout linearLayout) {
        linearLayout.setBackgroundResource(R.drawable.by_bg_selector_background_lin);
        // Relies on each row holding an ImageView at child 0 and a TextView at child 1.
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        TextView textView = (TextView) linearLayout.getChildAt(1);
        textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        if (currentSelectType == 10) {
            imageView.setImageResource(R.mipmap.ic_ylthz_select);
            vDescribe.setText(mContext.getString(R.string.worktab_hosclinick_desc));
        }

        if (currentSelectType == 30) {
            imageView.setImageResource(R.mipmap.ic_gly_select);
            vDescribe.setText(mContext.getString(R.string.worktab_quick_clinick_distri));
        }
    }

    /**
     * An unselected row gets a grey label and the icon passed in; the description text is left to
     * whichever row is selected.
     */
    void unselect(LinearLayout linearLayout, int id) {
        linearLayout.setBackgroundResource(R.drawable.by_bg_unselector_background_lin);
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        TextView textView = (TextView) linearLayout.getChildAt(1);
        textView.setTextColor(Color.parseColor("#cccccc"));
        imageView.setImageResource(id);
    }

    public void setCallBack(CommitCallBack callBack) {
        this.callBack = callBack;
    }

    public interface CommitCallBack {
        void commitBack(int selectType);
    }
}

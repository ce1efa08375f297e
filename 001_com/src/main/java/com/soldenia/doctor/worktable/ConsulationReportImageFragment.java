/*
 * Shows the first image of a consultation report, given as one comma-separated URL string,
 * together with a count of all the images. Tapping the image opens MulitImageShowActivity with the
 * full list. The factory arguments decide how the page closes: when HAS_CONSULATION is 20480, both
 * the toolbar close and Back finish the activity; otherwise the fragment pops off the stack.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldenia.common.Pretty;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.activity.MulitImageShowActivity;
import com.soldenia.doctor.worktable.util.SkipUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ConsulationReportImageFragment extends BaseFragment implements IToolView {

    @BindView(R.id.vReportImage)
    ImageView vReportImage;
    @BindView(R.id.vReportCount)
    TextView vReportCount;

    public static ConsulationReportImageFragment newInstance(String reportImageUrl) {
        ConsulationReportImageFragment consulationReportImageFragment = new ConsulationReportImageFragment();
        Bundle args = new Bundle();
        args.putString("reportImageUrl", reportImageUrl);
        consulationReportImageFragment.setArguments(args);
        return consulationReportImageFragment;
    }

    /**
     * Stays 0 when the one-argument factory is used, because Bundle.getInt returns 0 for a missing
     * key.
     */
    private int hasConsulation ;

    public static ConsulationReportImageFragment newInstance(String reportImageUrl, int hasConsulation) {
        ConsulationReportImageFragment consulationReportImageFragment = new ConsulationReportImageFragment();
        Bundle args = new Bundle();
        args.putString("reportImageUrl", reportImageUrl);
        args.putInt("HAS_CONSULATION", hasConsulation);
        consulationReportImageFragment.setArguments(args);
        return consulationReportImageFragment;
    }


    @Override
    public void init() {
        Bundle args = getArguments();
        hasConsulation = getArguments().getInt("HAS_CONSULATION");
        // The URL argument must be non-null. For example, "a.jpg,b.jpg" splits into two entries,
        // so the label counts 2 and a.jpg is displayed.
        String[] reportImageUrls = args.getString("reportImageUrl").split(",");
        String reportImageUrl = reportImageUrls[0];
        vReportCount.setText("共" + reportImageUrls.length + "张报告");
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.consulation_report_details_title));
        // Hands the first URL to Pretty, which loads it into vReportImage.
        Pretty.create().loadImage(reportImageUrl).into(vReportImage);
        vReportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies every split URL, not just the displayed one, into the images list that
                // the viewer activity receives in its bundle.
                ArrayList<String> list = new ArrayList<>();
                for (String url :
                        reportImageUrls) {
                    list.add(url);
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images", list);
                SkipUtil.skipActivity(_mActivity, MulitImageShowActivity.class, bundle);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_consulation_report_image;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Any other value, including the default 0, pops back to the previous fragment.
        if (hasConsulation == 20480) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Finishing the activity and returning true keeps the base class from handling the press;
        // otherwise the base handling runs.
        if (hasConsulation == 20480) {
            getActivity().finish();
            return true;
        }
        return super.onBackPressedSupport();
    }
}

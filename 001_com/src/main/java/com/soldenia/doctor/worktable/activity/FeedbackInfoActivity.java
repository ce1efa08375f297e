/*
 * Collects feedback text and submits it through FeedbackInfoPresenter. start() sets the toolbar
 * title, reads the stored expert info once, and wires the submit button. The trimmed text is
 * checked for emptiness, wrapped in a FeedbackInfoEntity and handed to the presenter. The
 * presenter reports back through getFeedbackInfo, which shows a toast with the result and closes
 * the screen on success.
 */
package com.soldenia.doctor.worktable.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.FeedbackInfoEntity;
import com.soldenia.doctor.worktable.presenter.IFeedbackInfoPresenter;
import com.soldenia.doctor.worktable.presenter.impl.FeedbackInfoPresenter;
import com.soldenia.doctor.worktable.view.IFeedbackInfoView;

import org.jetbrains.annotations.NotNull;

/**
 * 文件名：FeedbackInfoActivity
 */
@Route(path = "/minefeedback/FeedbackInfoActivity")
public class FeedbackInfoActivity extends BaseActivity implements IToolView, IFeedbackInfoView {
    private static final String TAG = "FeedbackInfoActivity";

    private EditText vEditText;
    private TextView vSubmitTv;
    private IFeedbackInfoPresenter mFeedbackPersenter;
    private String mContent;


    @Override
    public int getContentLayoutId() {
        return R.layout.worktab_by_activity_feedback_info;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        finish();
    }

    @Override
    public void start() {
        vToolTitleTextView.setText("意见反馈");

        // This is read once and captured by the click listener, so expert info stored after
        // start() is not seen. When it is null, a non-empty submission does nothing.
        ExpertInfoEntity expertInfoEntity = VertifyDataUtil.getInstance(getMContext()).getExpertInfo();

        mFeedbackPersenter = new FeedbackInfoPresenter(this);

        vEditText = findViewById(R.id.activity_feedback_edit);
        vSubmitTv = findViewById(R.id.activity_feedback_tv);

        vSubmitTv.setOnClickListener(v -> {
            // Surrounding whitespace is removed first, so input made only of spaces counts as
            // empty.
            mContent = vEditText.getText().toString().trim();
            if (TextUtils.isEmpty(mContent)) {
                showShortToast("反馈内容不能为空");
            } else if (expertInfoEntity != null) {
                FeedbackInfoEntity feedbackInfoEntity = new FeedbackInfoEntity();
                feedbackInfoEntity.setContent(mContent);
                // Source 2 and user type 3 are fixed for every submission from this screen. The
                // second argument, true, is passed to the presenter as is.
                feedbackInfoEntity.setSource(2);
                feedbackInfoEntity.setUserType(3);

                mFeedbackPersenter.getFeedbackInfo(feedbackInfoEntity,true);
            }
        });

        setListener();

    }

    private void setListener() {

        // 软键盘动作触发时 event 为 null
        vEditText.setOnEditorActionListener((v, actionId, event) ->{
                    // This returns true, consuming the action, only for a key event whose code is
                    // 66. Soft-keyboard actions arrive with a null event, return false and keep
                    // their default handling.
                    return event != null && event.getKeyCode() == 66;
                }
        );

    }

    @Override
    public void getFeedbackInfo(ResponseBody responseBody) {
        // A null response shows no toast and leaves the screen open.
        if (responseBody == null){
            return;
        }
        // Only code 200 counts as success. Any other code shows the failure toast and keeps the
        // screen and the entered text.
        if (responseBody.getCode() == 200){
            showShortToast("反馈成功");
            finish();
        } else {
            showShortToast("反馈失败");
        }
    }
}

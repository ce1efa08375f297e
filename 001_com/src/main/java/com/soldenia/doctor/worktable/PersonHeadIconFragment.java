/*
 * Lets a doctor upload a new head photo and shows a grid of sample photos with their rejection
 * reasons as guidance. Tapping upload opens UpPicBottomDialog. The picked image comes back as a
 * ByhCommEvent.UploadImg on the EventBus and is compressed with Luban. UpdatingHeadShotPresenter
 * then sends the compressed file, and the returned URL goes to UpdateHeadImagePresenter. When that
 * reply has code 200, the fragment posts WorkTabEvent.UpdatePersonInfo and closes itself.
 * mUpImageEvent carries the event from the first step to the URL step, so these steps must run in
 * this order.
 */
package com.soldenia.doctor.worktable;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.adapter.ErrorHeadIconSampleAdapter;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.VertifyClickListener;
import com.soldenia.common.byh.widget.UpPicBottomDialog;
import com.soldenia.common.util.FileUtils;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.IUpdateHeadImagePresenter;
import com.soldenia.doctor.worktable.presenter.impl.UpdateHeadImagePresenter;
import com.soldenia.doctor.worktable.presenter.impl.UpdatingHeadShotPresenter;
import com.soldenia.doctor.worktable.view.IUpDatingHeatShotView;
import com.soldenia.doctor.worktable.view.IUpdateHeadImageView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * desr:设置头像
 */
public class PersonHeadIconFragment extends BaseFragment implements IToolView, IUpdateHeadImageView, IUpDatingHeatShotView {
    private static final String TAG = "PersonHeadIconFragment";
    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R.id.vUploadImage)
    TextView vUploadImage;
    @BindView(R.id.vDoctorHeadIcon)
    ImageView vDoctorHeadIcon;

    /**
     * Shows the sample entries built by initData in a three-column grid.
     */
    BaseQuickAdapter mAdapter = new ErrorHeadIconSampleAdapter(new ArrayList<>());
    /**
     * 更新头像
     */
    private IUpdateHeadImagePresenter mUpdateHeadImagePresenter;
    private UpdatingHeadShotPresenter mUpdatingHeadShotPresenter;
    private ByhCommEvent.UploadImg mUpImageEvent;

    /**
     * Parallel to titles: entry i of each array forms one sample, so both arrays must keep the
     * same length and order.
     */
    private int[] icons = {
            R.mipmap.sample_head_top_more,
            R.mipmap.sample_face_more_big,
            R.mipmap.sample_msk,
            R.mipmap.sample_color_dark,
            R.mipmap.sample_background_error,
            R.mipmap.sample_clothes_error,
            R.mipmap.sample_no_face,
            R.mipmap.sample_cover
    };
    private String[] titles = new String[]{
            "头顶过高", "面部过大", "头像模糊", "光线过暗", "背景杂乱", "穿着便衣", "头像侧脸", "遮挡面部"
    };

    public void init() {
        vToolTitleTextView.setText("上传头像");
        // Both presenters must exist before any upload event or server reply arrives, because the
        // callbacks use them without null checks.
        mUpdatingHeadShotPresenter = new UpdatingHeadShotPresenter(this);
        mUpdateHeadImagePresenter = new UpdateHeadImagePresenter(this);
        initData();
        vRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        vRecyclerView.setAdapter(mAdapter);
        // The dialog is given R.id.vUploadImage. showHeatShot later acts only on upload events
        // that carry this same view id.
        findViewById(rootView, R.id.vUploadImage).setOnClickListener(new VertifyClickListener(8756) {
            @Override
            protected void onClickOk(View view) {
                new UpPicBottomDialog(getMContext(), R.id.vUploadImage).show();
            }
        });
    }

    private void initData() {
        ArrayList<ErrorHeadIconSampleAdapter.IconErrorEntity> objects = new ArrayList<>();
        // The loop is bounded by icons.length, so a titles array shorter than icons would throw.
        // With 8 pairs, the 3-column grid shows rows of 3, 3 and 2.
        for (int i = 0; i < icons.length; i++) {
            objects.add(new ErrorHeadIconSampleAdapter.IconErrorEntity(icons[i], titles[i]));
        }
        mAdapter.setNewData(objects);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_person_head_upoad;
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
     * 上传头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setImgByPersonalInformationPath(ByhCommEvent.UploadImg uploadImgEvent) {
        // Stored before the context check so that showHeatShot can later read the view id of this
        // request.
        mUpImageEvent = uploadImgEvent;
        // Only the first picked photo is used. An empty list would throw here.
        String path = uploadImgEvent.getPhotoInfoList().get(0);
        // Skips compression when the fragment is no longer attached to a context.
        if (getContext() == null) return;
        Luban.with(getContext())
                .load(path)
                .ignoreBy(20)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.i(TAG, "==onStart====");
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file == null) {
                            return;
                        }
                        String filePath = file.getAbsolutePath();
                        String fileSize = FileUtils.getAutoFileOrFilesSize(filePath);
                        Log.i(TAG, "==onSuccess====fileSize==" + fileSize);
                        // Uploads the compressed copy, not the original path. The server reply
                        // arrives in showHeatShot.
                        mUpdatingHeadShotPresenter.upDatingHeadShot(filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "==onError==" + e.toString());
                        showShortToast("图片压缩失败，请重新选择");
                    }
                }).launch();
    }


    @Override
    public void updateHeadImageOk(ResponseBody responseBody) {
        if (responseBody == null) {
            return;
        }
        // Only code 200 counts as success. Any other code shows the server message and keeps the
        // screen open for another try.
        if (responseBody.getCode() == 200) {
            EventBus.getDefault().post(new WorkTabEvent.UpdatePersonInfo());
            pop();
        } else {
            showShortToast(responseBody.getMsg());
        }
    }

    @Override
    public void showHeatShot(ResponseBody<UpImgEntity> upImgEntityResponseBody) {
        if (upImgEntityResponseBody == null) {
            return;
        }
        Log.i(TAG, "upImgEntityResponseBody==>" + upImgEntityResponseBody.getResult());
        String imgUrl = upImgEntityResponseBody.getResult().getUrl();
        // Events from any other view id are ignored, so the head image changes only for photos
        // picked through this screen's upload button.
        if (mUpImageEvent.getViewId() == R.id.vUploadImage) {
            // Keeps the last uploaded URL. The request that saves it as the head image goes out
            // right after.
            mHeadShot = imgUrl;
            mUpdateHeadImagePresenter.updateHeadImage(getContext(), mHeadShot, true);
        }
    }

    private String mHeadShot;

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }
}

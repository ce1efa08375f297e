/*
 * Sets up process-wide services when the app starts: the gallery picker, the utility library,
 * ARouter with logging, the image loader, and Retrofit with its base URL and a URL interceptor. It
 * then looks up the live-video service through ARouter. If the service is registered, it is
 * initialised and Fragmentation is installed; if not, a toast says the component was not built in.
 * ARouter.init must run before that lookup, and createRetrofit before addInterceptor.
 */
package com.soldenia.doctor.worktable;

import android.os.Environment;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.BaseApplication;
import com.soldenia.common.byh.HttpUrlIntercepter;
import com.soldenia.common.byh.service.ITencentLiveService;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.common.imageloader.GalleryImageLoader;

import java.io.File;

import me.yokeyword.fragmentation.Fragmentation;

public class WorkTableApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // The gallery is configured before the rest, though it does not depend on anything set up
        // after it.
        initGallery();
        Utils.init(this);
        // This must come before the navigation lookup below, or ARouter cannot resolve the
        // service.
        ARouter.init(this);
        ARouter.openLog();
        ARouter.printStackTrace();
        new Pretty.Builder().init(this).build();
        RetrofitHelpr.getInstance().createRetrofit("https://hospital.example/");
        // The interceptor is added to the helper after the Retrofit instance is created.
        RetrofitHelpr.getInstance().addInterceptor(new HttpUrlIntercepter(getApplicationContext()),49);
        // Lookup by class returns null when no implementation is registered, which decides the
        // branch below.
        ITencentLiveService iTencentLiveService = ARouter.getInstance().navigation(ITencentLiveService.class);
        if(iTencentLiveService != null){
            iTencentLiveService.initTencentLive(this);
            // createRetrofit is called a second time with the same base URL.
            RetrofitHelpr.getInstance().createRetrofit("https://hospital.example/");

            // Fragmentation is installed only when the live service exists, with bubble stack view
            // mode and debug off.
            Fragmentation.builder()
                    .stackViewMode(Fragmentation.BUBBLE)
                    .debug(false)
                    .install();
        }else{
            ToastUtils.showShort("腾讯视频直播组件未加入编译中");
        }
    }
    /**
     * 初始化galleyfinal框架设置
     */
    private void initGallery() {

        // The picker uses the default theme.
        ThemeConfig theme = new ThemeConfig.Builder().build();

        // The camera, edit, crop and rotate options are on, crops are forced square, and preview
        // is off.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(false)
                .build();


        // Photos taken through the picker go to the DCIM folder on external storage; here that
        // folder is only described as a File, not created.
        String storageDirectory = Environment.getExternalStorageDirectory().getPath();
        String photoPath = storageDirectory + "/DCIM/";
        File file = new File(photoPath);

        GalleryImageLoader  glide = new GalleryImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, glide, theme)
                .setFunctionConfig(functionConfig)
                .setTakePhotoFolder(file)
                .build();
        GalleryFinal.init(coreConfig);



    }
}

/*
 * Stand-in for the Tencent LiteAV device SDK (com.tencent.rtmp.ui), which can't be had for this host.
 * It does no real audio/video: a plain FrameLayout, usable in layouts, that draws no picture.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a local or remote video stream is shown in (TRTCCloud binds streams to it). */
public class TXCloudVideoView extends FrameLayout {
    private int mRenderMode;
    private boolean mClearLastFrame;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How the picture is scaled into the view (TXLiveConstants.RENDER_MODE_*). */
    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    /** Whether the view goes blank, rather than keeping the last picture, when its stream stops. */
    public void clearLastFrame(boolean clear) {
        mClearLastFrame = clear;
    }

    public boolean isClearLastFrame() {
        return mClearLastFrame;
    }
}

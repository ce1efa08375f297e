/*
 * Records finger strokes into one Path and paints it with a round-capped black stroke.
 * onTouchEvent extends the path and requests a redraw, and onDraw paints it. saveBitmap draws the
 * same path onto a white bitmap the size of the view and writes it as a PNG. mTouched tells
 * callers whether anything was drawn since the last clear(). saveBitmap needs the view laid out,
 * because the bitmap takes the view's width and height.
 */
package com.soldenia.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A signature pad: the finger draws black strokes; saveBitmap writes them on white as a PNG.
 */
public class LinePathView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * The previous touch point, used as the control point of the next curve segment; it is updated
     * after every handled event.
     */
    private float mLastX;
    private float mLastY;
    private boolean mTouched;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // The width in pixels is 3 times the screen density, so 3 dp: 6 px at density 2.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down starts a new subpath but does not mark the pad touched; a lone tap is
                // marked by the ACTION_UP that follows it.
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke: the last point is the control point and the midpoint is the
                // end point, e.g. last (10,10) and now (20,30) curve to (15,20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mTouched = true;
                break;
            default:
                // Other actions, such as cancel or extra pointers, skip the point update and the
                // redraw.
                return super.onTouchEvent(event);
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    /** Wipes the pad; getTouched() is false again. */
    public void clear() {
        mPath.reset();
        mTouched = false;
        invalidate();
    }

    /** True once something has been drawn since the last clear(). */
    public boolean getTouched() {
        return mTouched;
    }

    /**
     * Writes the signature as a PNG named name (e.g. "/patientsign.png") in the app's files folder
     * and returns the file's absolute path.
     */
    public String saveBitmap(String name) {
        if (getWidth() == 0 || getHeight() == 0) {
            throw new IllegalStateException("the signature pad has not been laid out");
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without the white fill, unpainted pixels of the ARGB bitmap would stay transparent in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files folder is then used instead.
        File dir = getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        File file = new File(dir, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        } finally {
            // The bitmap is needed only for this write, so its pixels are freed whether compress
            // succeeded or not.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}

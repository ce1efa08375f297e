/*
 * Wraps Glide behind a builder. A Request collects options and an ordered list of bitmap
 * transformations, and into() turns them into Glide RequestOptions and starts the load on the
 * view. A rounded-corners step is recorded as a null slot and sized only in into(), once the
 * view's display density is known. The static application context set by Builder.build() is shared
 * by every request and is used only when the view has no activity.
 */
package com.soldenia.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.soldenia.common.imageloader.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's image loader over Glide: Pretty.create().loadImage(url), then options, then into(view).
 * Transformations (centerCrop, bitmapTransform, transform) add up in the order they are called.
 * Applications call new Pretty.Builder().init(this).build() once; loads for views outside an
 * activity then go through the application context.
 */
public final class Pretty {
    /** bitmapTransform type: rounded corners. */
    public static final int TRANSFORM_ROUNDED = 1;
    /** bitmapTransform type: cut to a circle. */
    public static final int TRANSFORM_CIRCLE = 2;

    /**
     * Corner radius in dp before scaling; for example, resolve turns 4dp at density 2 into (int)(8
     * + 0.5) = 8 pixels.
     */
    private static final float ROUNDED_RADIUS_DP = 4;

    /**
     * Null until Builder.build() runs; until then, into() always loads through the view.
     */
    private static Context sAppContext;

    private Pretty() {
    }

    public static Pretty create() {
        return new Pretty();
    }

    public Request loadImage(String url) {
        return new Request(url);
    }

    /** One load: its options, ended by into(). */
    public static final class Request {
        private final String mUrl;
        /**
         * Each setter stores the options that Glide returns, so the latest call for an option
         * wins.
         */
        private RequestOptions mOptions = new RequestOptions();
        /**
         * Transformations run in the order they were added, and a null entry marks a
         * rounded-corners step still to be sized.
         */
        private final List<Transformation<Bitmap>> mTransformations = new ArrayList<>();

        Request(String url) {
            mUrl = url;
        }

        public Request err(Drawable drawable) {
            mOptions = mOptions.error(drawable);
            return this;
        }

        public Request err(int resourceId) {
            mOptions = mOptions.error(resourceId);
            return this;
        }

        public Request placeholder(Drawable drawable) {
            mOptions = mOptions.placeholder(drawable);
            return this;
        }

        public Request placeholder(int resourceId) {
            mOptions = mOptions.placeholder(resourceId);
            return this;
        }

        public Request diskCacheStrategy(DiskCacheStrategy strategy) {
            mOptions = mOptions.diskCacheStrategy(strategy);
            return this;
        }

        /** 1 (TRANSFORM_ROUNDED): rounded corners; 2 (TRANSFORM_CIRCLE): a circle; other values add nothing. */
        public Request bitmapTransform(int type) {
            if (type == TRANSFORM_CIRCLE) {
                mTransformations.add(new CircleCrop());
            } else if (type == TRANSFORM_ROUNDED) {
                // the radius needs the view's density: made in into()
                mTransformations.add(null);
            }
            return this;
        }

        /** Keys the cached image: a new key loads it again. */
        public Request sign(Key key) {
            mOptions = mOptions.signature(key);
            return this;
        }

        public Request centerCrop() {
            mTransformations.add(new CenterCrop());
            return this;
        }

        public Request transform(Transformation<Bitmap> transformation) {
            mTransformations.add(transformation);
            return this;
        }

        /**
         * Starts the load into view. A view whose activity is finishing or gone gets nothing.
         */
        public void into(ImageView view) {
            Activity activity = activityOf(view.getContext());
            // Glide refuses to start a load for a destroyed activity, so such views are skipped
            // before Glide is asked.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            RequestOptions options = mOptions;
            List<Transformation<Bitmap>> transformations = resolve(view.getContext());
            // A single transformation is applied directly, and two or more are wrapped so they run
            // in list order; an empty list leaves the options without a transform.
            if (transformations.size() == 1) {
                options = options.transform(transformations.get(0));
            } else if (!transformations.isEmpty()) {
                options = options.transform(new MultiTransformation<>(transformations));
            }
            RequestManager manager;
            // With an activity, the load follows the view's lifecycle; without one, it uses the
            // application context once build() has set it.
            if (activity != null || sAppContext == null) {
                manager = GlideApp.with(view);
            } else {
                manager = GlideApp.with(sAppContext);
            }
            manager.load(mUrl).apply(options).into(view);
        }

        private List<Transformation<Bitmap>> resolve(Context context) {
            List<Transformation<Bitmap>> result = new ArrayList<>();
            // Rounds to the nearest pixel, for example 4 × 0.75 + 0.5 gives 3. Math.max keeps the
            // radius at least 1, because RoundedCorners rejects a radius of zero or less.
            int radius = (int) (ROUNDED_RADIUS_DP * context.getResources().getDisplayMetrics().density + 0.5f);
            for (Transformation<Bitmap> transformation : mTransformations) {
                result.add(transformation != null ? transformation : new RoundedCorners(Math.max(radius, 1)));
            }
            return result;
        }
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an activity, until it reaches
     * an Activity; a chain that ends without one returns null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Set-up at application start: new Pretty.Builder().init(application).build(). */
    public static class Builder {
        private Context mContext;

        public Builder() {
        }

        public Builder init(Context context) {
            // Keeps only the application context, so the static field never holds an activity.
            mContext = context.getApplicationContext();
            return this;
        }

        /**
         * Each build replaces the stored context, and calling build without init throws.
         */
        public void build() {
            if (mContext == null) {
                throw new IllegalStateException("Pretty.Builder.init(context) was not called");
            }
            sAppContext = mContext;
        }
    }
}

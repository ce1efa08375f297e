/*
 * pick finds a FragmentActivity, attaches a new instance at once, and then launches one of the two
 * launchers the instance registered when it was built. The result arrives in onPhoto or
 * onPictures, which write the cache files and call deliver. deliver detaches the fragment before
 * it hands a non-empty list to the listener. The listener lives only on the instance pick created,
 * so an instance made any other way has none and delivers nothing.
 */
package com.soldenia.common.byh.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soldenia.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture picking of the bottom dialogs: a view-less fragment, added to the dialog's activity
 * for one pick, that asks the system camera for a photo or the system picker for pictures, copies
 * what comes back into the cache folder and hands the files' paths on. Nothing picked: no call.
 */
public class ImagePickFragment extends Fragment {
    private static final String TAG = "ImagePickFragment";

    interface OnPickedListener {
        void onPicked(List<String> paths);
    }

    /**
     * The launchers are registered in field initialisers, during construction, because the
     * activity-result API accepts registration only before the fragment is created.
     */
    private final ActivityResultLauncher<Void> mCamera =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPhoto);
    private final ActivityResultLauncher<String> mGallery =
            registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::onPictures);

    private OnPickedListener mListener;

    /** Opens the camera (camera true) or the picture picker of the activity behind context. */
    static void pick(Context context, boolean camera, OnPickedListener listener) {
        FragmentActivity activity = activityOf(context);
        if (activity == null) {
            Toast.makeText(context, R.string.common_pick_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ImagePickFragment fragment = new ImagePickFragment();
        fragment.mListener = listener;
        // commitNow attaches the fragment synchronously, so its launchers can be launched on the
        // next lines; with a pending asynchronous commit, the launch would come too early.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        try {
            if (camera) {
                // TakePicturePreview takes no input and returns a small Bitmap, or null when the
                // user cancels.
                fragment.mCamera.launch(null);
            } else {
                // The MIME filter limits the picker to images, and the user may choose several.
                fragment.mGallery.launch("image/*");
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "no picker: " + e);
            Toast.makeText(context, R.string.common_pick_failed, Toast.LENGTH_SHORT).show();
            // Detaching again means a failed launch leaves no fragment behind and never calls the
            // listener.
            fragment.finish();
        }
    }

    private static FragmentActivity activityOf(Context context) {
        // Unwraps ContextWrapper layers, such as a dialog's themed context, until it reaches an
        // activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when no FragmentActivity is in the wrapper chain.
        return null;
    }

    private void onPhoto(Bitmap photo) {
        List<String> paths = new ArrayList<>();
        if (photo != null) {
            // Index 0 plus the current time gives the name pick_<millis>_0.jpg in cache/picked.
            File file = newCacheFile(0);
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90. If writing fails, the list stays empty and deliver still
                // runs so the fragment is detached.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                Log.w(TAG, "photo not saved: " + e);
            }
        }
        deliver(paths);
    }

    private void onPictures(List<Uri> uris) {
        List<String> paths = new ArrayList<>();
        if (uris != null) {
            for (int i = 0; i < uris.size(); i++) {
                File file = newCacheFile(i);
                try (InputStream in = requireContext().getContentResolver().openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    // A null stream skips this picture without adding its path.
                    if (in == null) {
                        continue;
                    }
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read signals the end of the stream with -1.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    paths.add(file.getAbsolutePath());
                } catch (IOException | SecurityException e) {
                    // A failed copy drops only this picture; the others still go through.
                    Log.w(TAG, "picture not copied: " + uris.get(i) + " " + e);
                }
            }
        }
        deliver(paths);
    }

    private File newCacheFile(int index) {
        File dir = new File(requireContext().getCacheDir(), "picked");
        dir.mkdirs();
        // The index keeps the files of one pick apart when several share the same millisecond.
        return new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    private void deliver(List<String> paths) {
        // The listener is read before finish clears the field.
        OnPickedListener listener = mListener;
        finish();
        // An empty list, from a cancel or because every save failed, calls nothing.
        if (listener != null && !paths.isEmpty()) {
            listener.onPicked(paths);
        }
    }

    private void finish() {
        mListener = null;
        // When the fragment is no longer added, it has no manager to remove it from, so only the
        // listener is dropped.
        if (isAdded()) {
            // Allowing state loss keeps the removal from throwing when the result arrives after
            // the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

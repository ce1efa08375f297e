/*
 * Starts screens under Robolectric to check two behaviours of BaseActivity. A screen implementing
 * IToolView gets its toolbar fields looked up in the view from getVToolView and its left image
 * wired to finishCurrentView, while other screens leave these fields unset. startActivity and
 * startActivityForResult drop a repeat start of the same target within 600 ms.
 */
package com.soldenia.common.base.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soldenia.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import kotlin.UninitializedPropertyAccessException;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A plain screen: its content is the common toolbar layout. */
    public static class PlainActivity extends BaseActivity {
        @Override
        public void start() {
        }

        @Override
        public int getContentLayoutId() {
            return R.layout.common_toolbar;
        }
    }

    /** A toolbar screen: the toolbar is its whole content. */
    public static class ToolActivity extends PlainActivity implements IToolView {
        /**
         * Counts calls of finishCurrentView, so the test can see that the back click reached it.
         */
        int finished;

        @Override
        public View getVToolView() {
            // The root view serves as the toolbar, since the content layout is the toolbar itself.
            return rootView;
        }

        @Override
        public void finishCurrentView() {
            finished++;
        }
    }

    @Test
    public void toolViewScreenGetsItsToolbarAndBackClick() {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class).setup().get();

        assertSame(activity.rootView.findViewById(R.id.vTitle), activity.getVToolTitleTextView());
        assertSame(activity.rootView.findViewById(R.id.vLeftImage), activity.getVToolLeftImage());
        assertSame(activity.rootView.findViewById(R.id.vRightImage), activity.getVToolRightView());
        assertSame(activity.rootView.findViewById(R.id.vRightTextView), activity.getVToolRightTextView());
        activity.getVToolLeftImage().performClick();
        assertEquals(1, activity.finished);
    }

    @Test
    public void plainScreenHasNoToolbarFields() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        try {
            activity.getVToolTitleTextView();
            // The toolbar fields are Kotlin lateinit properties, so reading one that was never set
            // throws UninitializedPropertyAccessException.
            fail("the toolbar fields are set only for IToolView screens");
        } catch (UninitializedPropertyAccessException expected) {
        }
    }

    @Test
    public void repeatedStartOfTheSameTargetWithinTheWindowIsDropped() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent toTool = new Intent(activity, ToolActivity.class);

        // The main looper's clock stands still until idleFor moves it, so all these starts happen
        // at the same instant.
        activity.startActivity(toTool);
        activity.startActivity(toTool);
        assertNotNull(shadow.getNextStartedActivity());
        assertNull("a second start within 600 ms is dropped", shadow.getNextStartedActivity());

        // another target passes at once
        activity.startActivity(new Intent(activity, PlainActivity.class));
        assertNotNull(shadow.getNextStartedActivity());

        // an intent with neither component nor action always passes, and keeps the last target
        activity.startActivity(new Intent());
        activity.startActivity(new Intent());
        assertNotNull(shadow.getNextStartedActivity());
        assertNotNull(shadow.getNextStartedActivity());
        activity.startActivity(new Intent(activity, PlainActivity.class));
        assertNull(shadow.getNextStartedActivity());

        // a dropped start extends the window; past it the same target passes again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(601));
        // The for-result start goes through the same throttle and keeps its request code of 7.
        activity.startActivityForResult(new Intent(activity, PlainActivity.class), 7);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(7, started.requestCode);
        assertTrue(started.intent.getComponent().getClassName().endsWith("PlainActivity"));
    }
}

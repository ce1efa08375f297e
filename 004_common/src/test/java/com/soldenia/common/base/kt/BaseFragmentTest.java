/*
 * Hosts BaseFragment subclasses in a Fragmentation SupportActivity under Robolectric. The first
 * case checks the start-up order (layout, binding, toolbar lookup, argument injection, init, then
 * onInitComplete), EventBus registration while the fragment is attached and unregistration on
 * removal. The second case checks that a fragment which makes its own view in onCreateView is not
 * inflated by the base yet is still initialised once. ARouter is initialised before each test and
 * destroyed after it.
 */
package com.soldenia.common.base.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import me.yokeyword.fragmentation.SupportActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Host extends SupportActivity {
    }

    /** Makes its own view, as the data-binding base of the meetings module does. */
    public static class OwnViewFragment extends BaseFragment {
        int inits;

        @Override
        protected int getLayoutId() {
            // Throws so that the test fails if the base still asks this fragment for a layout to
            // inflate.
            throw new AssertionError("a fragment that makes its own view is not inflated by the base");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This override replaces the base's onCreateView, so it sets the context and the root
            // view itself.
            mContext = getContext();
            setRootView(inflater.inflate(R.layout.common_toolbar, container, false));
            return getRootView();
        }

        @Override
        public void init() {
            inits++;
        }
    }

    @Before
    public void setUp() {
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Destroying ARouter after each test lets the next test initialise it afresh.
        ARouter.getInstance().destroy();
    }

    private static Host start(BaseFragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.loadRootFragment(android.R.id.content, fragment);
        // Runs the queued transaction now, so the fragment has been created and initialised before
        // the assertions.
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Test
    public void startUpRunsLayoutBindingToolbarInjectionInitThenComplete() {
        StartOrderFragment fragment = new StartOrderFragment();
        Bundle args = new Bundle();
        args.putString("doctorName", "Dr. Li");
        fragment.setArguments(args);

        start(fragment);

        // The recorded order is the rule under test: init must see the bound view, the toolbar
        // fields and the injected argument.
        assertEquals(Arrays.asList("layout", "binding", "toolbar", "injection", "init", "onInitComplete"), fragment.steps);
        // init saw the bound view, the toolbar fields and the injected argument
        assertEquals("Dr. Li", fragment.titleSeenInInit);
        assertSame(fragment.rootView.findViewById(R.id.vTitle), fragment.vToolTitleTextView);
        assertSame(fragment.rootView.findViewById(R.id.vRightTextView), fragment.getVToolRightTextView());
        // The left toolbar image is wired to the fragment's finish handler, which the test counts
        // in finished.
        fragment.vToolLeftImage.performClick();
        assertEquals(1, fragment.finished);
        assertTrue(EventBus.getDefault().isRegistered(fragment));

        // commitNow removes the fragment synchronously, so the unregistration can be asserted
        // right after it.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void aFragmentThatMakesItsOwnViewIsStillInitialised() {
        OwnViewFragment fragment = new OwnViewFragment();

        start(fragment);

        assertEquals(1, fragment.inits);
        // The root view set in onCreateView is the view the fragment manager shows.
        assertSame(fragment.getView(), fragment.getRootView());
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
    }
}

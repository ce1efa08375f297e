/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation, androidx flavour), which no registry serves:
 * the transactions behind SupportActivity and SupportFragment, on the platform's FragmentManager.
 */
package me.yokeyword.fragmentation;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Each fragment is added with its class name as tag. A started fragment's transaction goes on the
 * back stack under that name, so popping it removes the fragment and shows the one it covered. A
 * root goes on the back stack only when asked, under ROOT_PREFIX + name: pop() and popTo() may take
 * it off, a back press never does (it finishes the activity instead).
 */
final class FragmentStack {
    private static final String TAG = "Fragmentation";
    private static final String ROOT_PREFIX = "root:";

    private FragmentStack() {
    }

    static Fragment asFragment(ISupportFragment fragment) {
        if (fragment != null && !(fragment instanceof Fragment)) {
            throw new IllegalArgumentException(fragment.getClass().getName() + " is not a Fragment");
        }
        return (Fragment) fragment;
    }

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    private static void commit(FragmentTransaction transaction, String what) {
        if (Fragmentation.isDebug()) {
            Log.d(TAG, what);
        }
        transaction.commitAllowingStateLoss();
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment toFragment, boolean addToBackStack) {
        Fragment fragment = asFragment(toFragment);
        String tag = tagOf(fragment);
        FragmentTransaction transaction = fm.beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(ROOT_PREFIX + tag);
        }
        commit(transaction, "loadRoot " + tag);
    }

    /** Adds all fragments to one container; only the one at showPosition stays shown. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = asFragment(toFragments[i]);
            transaction.add(containerId, fragment, tagOf(fragment));
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        commit(transaction, "loadMultipleRoot " + toFragments.length);
    }

    static void showHide(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = asFragment(showFragment);
        Fragment hide = asFragment(hideFragment);
        if (show == hide) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction().show(show);
        if (hide != null) {
            transaction.hide(hide);
        }
        commit(transaction, "showHide " + tagOf(show));
    }

    /** Adds toFragment over from, in from's container, and hides from until toFragment is popped. */
    static void start(SupportFragment from, ISupportFragment toFragment) {
        Fragment fragment = asFragment(toFragment);
        String tag = tagOf(fragment);
        FragmentTransaction transaction = from.getParentFragmentManager().beginTransaction()
                .add(from.getId(), fragment, tag)
                .hide(from)
                .addToBackStack(tag);
        commit(transaction, "start " + tag);
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            if (Fragmentation.isDebug()) {
                Log.d(TAG, "pop " + fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
            }
            fm.popBackStack();
        }
    }

    /**
     * Pops every fragment above the newest one of targetClass, and that one too when includeTarget.
     * A target that is a root with no back stack entry keeps its place: everything above it goes.
     */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        String tag = targetClass.getName();
        int count = fm.getBackStackEntryCount();
        for (int i = count - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (tag.equals(entry.getName()) || (ROOT_PREFIX + tag).equals(entry.getName())) {
                if (i < count - 1 || includeTarget) {
                    fm.popBackStack(entry.getId(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                }
                return;
            }
        }
        if (fm.findFragmentByTag(tag) == null) {
            Log.w(TAG, "popTo: no " + tag + " in this stack");
            return;
        }
        for (int i = 0; i < count; i++) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (!entry.getName().startsWith(ROOT_PREFIX)) {
                fm.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
    }

    /** The newest fragment of fm that the user sees, or null. */
    static SupportFragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).supportVisible) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Offers a back press to the visible top fragment (its own children first), then pops fm's
     * newest started fragment. Returns false when nothing took it.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        SupportFragment top = top(fm);
        if (top != null) {
            if (dispatchBackPressed(top.getChildFragmentManager()) || top.onBackPressedSupport()) {
                return true;
            }
        }
        int count = fm.getBackStackEntryCount();
        if (count > 0 && !fm.getBackStackEntryAt(count - 1).getName().startsWith(ROOT_PREFIX)) {
            pop(fm);
            return true;
        }
        return false;
    }
}

/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation, androidx flavour), which no registry serves:
 * only the members the project calls, on the platform's FragmentManager.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts a stack of SupportFragments. A back press goes to the visible top fragment first, then pops
 * the newest started fragment, and finishes the activity when only the root is left.
 */
public class SupportActivity extends AppCompatActivity {

    /** Loads the first fragment of the stack into containerId (not on the back stack). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, false);
    }

    /**
     * addToBackStack puts the root's transaction on the back stack, so pop()/popTo() may take it off;
     * allowAnimation is accepted and ignored (the stand-in runs no fragment animations).
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (!FragmentStack.dispatchBackPressed(getSupportFragmentManager())) {
            finish();
        }
    }
}

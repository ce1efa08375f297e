/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation, androidx flavour), which no registry serves:
 * only the members the project calls.
 */
package me.yokeyword.fragmentation;

/**
 * The library-wide settings, set once from the Application. The stand-in draws no stack view (the
 * bubble of the real library is a debugging aid); with debug on it logs each fragment move instead.
 */
public class Fragmentation {
    /** Stack view shown as a floating bubble (only with debug on). */
    public static final int BUBBLE = 2;

    private static volatile Fragmentation sInstance;

    final int mode;
    final boolean debug;

    private Fragmentation(FragmentationBuilder builder) {
        mode = builder.mMode;
        debug = builder.mDebug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    static boolean isDebug() {
        Fragmentation settings = sInstance;
        return settings != null && settings.debug;
    }

    public static class FragmentationBuilder {
        private int mMode;
        private boolean mDebug;

        public FragmentationBuilder stackViewMode(int mode) {
            mMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        /** Makes these settings the library's settings and returns them. */
        public Fragmentation install() {
            sInstance = new Fragmentation(this);
            return sInstance;
        }
    }
}

package com.soldenia.common.past;

/**
 * The older name of the activity stack: it hands out the one com.soldenia.common.util.AppManager.
 */
public class AppManager {
    private AppManager() {
    }

    public static com.soldenia.common.util.AppManager getAppManager() {
        return com.soldenia.common.util.AppManager.getAppManager();
    }
}

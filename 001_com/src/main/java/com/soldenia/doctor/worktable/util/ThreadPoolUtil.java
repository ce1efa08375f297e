package com.soldenia.doctor.worktable.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The module's shared pool for short background work.
 */
public class ThreadPoolUtil {

    private static ExecutorService sExecutorService;

    /** The shared pool: threads are made as work comes and end after a minute idle. */
    public static synchronized ExecutorService getExecutorService() {
        if (sExecutorService == null) {
            sExecutorService = Executors.newCachedThreadPool();
        }
        return sExecutorService;
    }
}

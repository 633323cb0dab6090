// Stand-in for the AdMob SDK's internal executors b30: a and b run tasks on background threads.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class b30 {
    public static final ExecutorService a = Executors.newCachedThreadPool(daemon("ads-bg"));
    public static final ExecutorService b = Executors.newSingleThreadExecutor(daemon("ads-exec"));

    private b30() {
    }

    private static ThreadFactory daemon(String name) {
        return task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}

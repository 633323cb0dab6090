/*
 * Builds a fresh LorvotiaApp for each test and resets the static state that the app's jobs share;
 * start then runs the real onCreate and blocks until start-up is over. create must come before
 * anything reads LorvotiaApp.instance or mmkv, because both are set here.
 */
package com.lorvotia.vpn.app;

import android.content.Context;
import android.content.ContextWrapper;
import com.tencent.mmkv.MMKV;
import java.lang.reflect.Method;
import org.robolectric.RuntimeEnvironment;

/**
 * LorvotiaApp (a final class) on the test's plain Application, with its start-up held back: each
 * test begins with empty storage and the jobs' shared state as in a new process, and calls
 * onCreate itself when it needs the start.
 */
final class TestApp {
    static LorvotiaApp create() throws ReflectiveOperationException {
        LorvotiaApp app = new LorvotiaApp();
        // attachBaseContext is protected on ContextWrapper, so reflection is used to give the app
        // Robolectric's application as its base context; without it the app would have no package
        // manager or resources.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        LorvotiaApp.instance = app;
        // MMKV must be initialized with a context before defaultMMKV can be opened.
        MMKV.initialize(app);
        LorvotiaApp.mmkv = MMKV.defaultMMKV();
        LorvotiaApp.mmkv.clear();
        // Jobs left running by an earlier test are stopped; counters start again.
        if (ServerPool.scope != null) ServerPool.scope.cancel(null);
        if (ClockPrefs.scope != null) ClockPrefs.scope.cancel(null);
        ServerPool.scope = null;
        ClockPrefs.scope = null;
        ServerPool.prettyValue = 0;
        ServerPool.servers.clear();
        ClockPrefs.clockState = 0;
        InstallReferrerState.referrerCount = 0;
        AnalyticsHelper.analytics.loggedEvents.clear();
        AnalyticsHelper.analytics.userProperties.clear();
        LocalServers.reset();
        return app;
    }

    /** LorvotiaApp.onCreate, waited on until its start-up coroutine has passed its last step. */
    static void start(LorvotiaApp app) {
        app.onCreate();
        LocalServers.waitFor(() -> LorvotiaApp.mmkv.contains("TBA_ADMOB"));
    }
}

/*
 * Starts the app under Robolectric and checks that the application ran its main-process setup. It
 * then opens the loading screen and lets sixteen seconds of main-looper time pass, until the
 * screen launches MainActivity and finishes itself.
 */
package com.galleno.lorvotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.util.AdActivityLifecycleTracker;
import android.content.Intent;
import android.os.Looper;
import com.lorvotia.vpn.app.LorvotiaApp;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndLoadingScreenGoesOnToMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LorvotiaApp);
        // MMKV is set only in the main process, so this shows onCreate ran its main-process part.
        assertEquals("0.0.0.0", LorvotiaApp.mmkv.getString("phone_ip", "0.0.0.0"));

        // Robolectric keeps static state from earlier tests: start as a new process does.
        AdActivityLifecycleTracker.startedCount = 0;
        AdActivityLifecycleTracker.wasBackgrounded = false;
        AdActivityLifecycleTracker.pendingLoad = false;
        // setup() takes the activity through create, start and resume, which starts its timers.
        LorvotiaLoadingAc loading = Robolectric.buildActivity(LorvotiaLoadingAc.class).setup().get();
        // This is virtual time only; sixteen seconds covers every timer the loading screen sets
        // before it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        // Consumes the one intent the loading screen started.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }
}

/*
 * Keeps app-wide activity state in static fields that the lifecycle callbacks update. Create and
 * destroy events maintain a list of live activities. Start and stop events keep a count of visible
 * ones, and a return from zero after a drop to zero launches the loading screen. Each resume
 * zeroes the stored click and show counts when the day has changed since the last stored active
 * time.
 */
package ad.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lorvotia.vpn.app.DamAdManager;
import com.lorvotia.vpn.app.LorvotiaApp;
import com.lorvotia.vpn.app.VpnController;
import com.galleno.lorvotia.ui.LorvotiaLoadingAc;
import com.google.android.gms.ads.AdActivity;

import java.util.ArrayList;

import runtime.NullChecks;

/**
 * Keeps the list of live activities, resets the daily click and show counts,
 * and opens the loading screen when the app comes back from the background.
 */
public final class AdActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the live activities. Each is added on create and removed on destroy, and the contains
     * check keeps one entry per activity.
     */
    public static final ArrayList<Activity> activities = new ArrayList<>();

    /**
     * Counts started activities that have not yet stopped, so zero means nothing is visible. The
     * count is only right while every stop follows a matching start.
     */
    public static int startedCount;
    /**
     * Set when the count drops to zero and cleared at the next start from zero. Because it starts
     * false, the first start after process creation never opens the loading screen.
     */
    public static boolean wasBackgrounded;
    /**
     * When true, leaving for the background and coming back are reported to
     * VpnController.setBackgroundTask.
     */
    public static boolean pendingLoad;
    public static boolean allowLoading = true;

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        NullChecks.parameterNotNull("p0", activity);
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        NullChecks.parameterNotNull("p0", activity);
        // The check runs before the increment, so this branch runs only for the first activity
        // started after none were visible.
        if (startedCount == 0) {
            if (wasBackgrounded) {
                allowLoading = false;
                activity.startActivity(new Intent(activity, LorvotiaLoadingAc.class));
                // A new loading screen was just launched, so a loading screen that is itself
                // starting is finished and only the new one stays.
                if (activity instanceof LorvotiaLoadingAc) {
                    activity.finish();
                }
                if (pendingLoad) {
                    VpnController.INSTANCE.setBackgroundTask(false);
                }
            }
            wasBackgrounded = false;
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        NullChecks.parameterNotNull("p0", activity);
        DamAdManager.INSTANCE.getClass();
        long now = System.currentTimeMillis();
        // A new day resets the counters.
        if (now / 86400000L != LorvotiaApp.Companion.getMmkv().decodeLong("last_active_time") / 86400000L) {
            LorvotiaApp.Companion.getMmkv().encode("click_count", 0);
            LorvotiaApp.Companion.getMmkv().encode("show_count", 0);
        }
        long nowAgain = System.currentTimeMillis();
        // Written after the check so that the next resume compares against this one.
        LorvotiaApp.Companion.getMmkv().encode("last_active_time", nowAgain);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        NullChecks.parameterNotNull("p0", activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        NullChecks.parameterNotNull("p0", activity);
        startedCount--;
        if (startedCount == 0) {
            wasBackgrounded = true;
            // An ad screen that is still open when the app leaves the foreground is finished.
            if (activity instanceof AdActivity) {
                activity.finish();
            }
            if (pendingLoad) {
                VpnController.INSTANCE.setBackgroundTask(true);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        NullChecks.parameterNotNull("p0", activity);
        NullChecks.parameterNotNull("p1", outState);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        NullChecks.parameterNotNull("p0", activity);
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

}

// Stand-in for the ad server behind the AdMob SDK (not part of the SDK's API): it answers the
// stand-in ads' loads and shows. A load answers on the main thread with a fill for an ad unit id of
// the form ca-app-pub-<digits>/<digits> and with a LoadAdError for any other id. A show answers on
// the main thread: showed (with an impression), then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import adsdk.LoadFailure;
import adsdk.ResponseDetails;

public final class StandInAdServer {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_AD_REUSED = 1;
    public static final int ERROR_CODE_APP_NOT_FOREGROUND = 3;

    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");
    private static Handler mainHandler;

    private StandInAdServer() {
    }

    public static boolean isServedAdUnitId(String adUnitId) {
        return adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
    }

    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void postToMain(Runnable task) {
        mainHandler().post(task);
    }

    /** The response of a fill: the stand-in is its own adapter. */
    public static ResponseDetails newResponseInfo() {
        return new ResponseDetails(StandInAdServer.class.getName());
    }

    /**
     * Answers a load on the main thread: onFill for a well-formed ad unit id, onError with a
     * LoadAdError otherwise.
     */
    public static void answerLoad(String adUnitId, Runnable onFill, Consumer<LoadAdError> onError) {
        final boolean served = isServedAdUnitId(adUnitId);
        postToMain(() -> {
            if (served) {
                onFill.run();
            } else {
                onError.accept(new LoadFailure(ERROR_CODE_INVALID_REQUEST,
                        "Invalid ad unit ID: " + adUnitId, ERROR_DOMAIN, null));
            }
        });
    }

    /**
     * Shows a full-screen ad: on the main thread the callback current at that time hears that the
     * ad showed (and made an impression), then that it was dismissed. A null activity or a second
     * show of the same ad fails to show instead.
     */
    public static void showFullScreen(Activity activity, boolean firstShow,
                                      Supplier<FullScreenContentCallback> callback) {
        if (activity == null || !firstShow) {
            final AdError failure = activity == null
                    ? new AdError(ERROR_CODE_APP_NOT_FOREGROUND, "The activity to show the ad in is null.", ERROR_DOMAIN)
                    : new AdError(ERROR_CODE_AD_REUSED, "The ad has already been shown.", ERROR_DOMAIN);
            postToMain(() -> {
                FullScreenContentCallback cb = callback.get();
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(failure);
                }
            });
            return;
        }
        postToMain(() -> {
            FullScreenContentCallback cb = callback.get();
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
        });
        // Dismissal is posted right behind the show with no user action, while the SDK reports it
        // only after the user closes the ad.
        postToMain(() -> {
            FullScreenContentCallback cb = callback.get();
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}

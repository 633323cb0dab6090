// Stand-in for the AdMob SDK's InterstitialAd: a full-screen ad, loaded with load() and shown with
// show(). The loaded object is an interstitial.InterstitialAdUnit, which is also p4.a_2 (the names
// the app's Java and Kotlin code use for it). It is never clicked and never earns a paid event.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAdServer;

import java.util.Objects;

import interstitial.InterstitialAdUnit;

public abstract class InterstitialAd {
    private final ResponseInfo responseInfo;
    private volatile FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected InterstitialAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Objects.requireNonNull(context, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        Objects.requireNonNull(loadCallback, "LoadCallback cannot be null.");
        StandInAdServer.answerLoad(adUnitId,
                () -> loadCallback.onAdLoaded(new InterstitialAdUnit(StandInAdServer.newResponseInfo())),
                loadCallback::onAdFailedToLoad);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void show(Activity activity) {
        boolean firstShow;
        synchronized (this) {
            firstShow = !shown;
            if (activity != null) {
                shown = true;
            }
        }
        StandInAdServer.showFullScreen(activity, firstShow, this::getFullScreenContentCallback);
    }
}

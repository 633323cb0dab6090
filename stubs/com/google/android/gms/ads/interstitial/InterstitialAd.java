// Stand-in for the AdMob SDK's InterstitialAd: a full-screen ad, loaded with load() and shown with
// show(). The loaded object is an interstitial.InterstitialAdUnit (the name
// the app's Java code uses for it). Its shared part, with the click and paid-event hooks, is StandInFullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.StandInFullScreenAd;

import java.util.Objects;

import interstitial.InterstitialAdUnit;

public abstract class InterstitialAd extends StandInFullScreenAd {
    protected InterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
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
}

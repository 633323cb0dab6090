// Stand-in for the AdMob SDK's AppOpenAd: an app-open ad, loaded with load() and shown full-screen.
// The loaded object is an appopen.AppOpenAdUnit (the name the app's Java code
// uses for it). Its shared part, with the click and paid-event hooks, is StandInFullScreenAd.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.StandInFullScreenAd;

import java.util.Objects;

import appopen.AppOpenAdUnit;

public abstract class AppOpenAd extends StandInFullScreenAd {
    protected AppOpenAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        Objects.requireNonNull(context, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "adUnitId cannot be null.");
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        Objects.requireNonNull(loadCallback, "LoadCallback cannot be null.");
        StandInAdServer.answerLoad(adUnitId,
                () -> loadCallback.onAdLoaded(new AppOpenAdUnit(StandInAdServer.newResponseInfo())),
                loadCallback::onAdFailedToLoad);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}

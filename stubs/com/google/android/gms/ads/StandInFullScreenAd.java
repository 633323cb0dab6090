// Stand-in for what the AdMob SDK's AppOpenAd and InterstitialAd share (not part of the SDK's API):
// a loaded full-screen ad with its response, its callbacks and its one show. Clicks and paid events
// happen only when performClick() or reportPaidEvent() is called (by a test or a run).
package com.google.android.gms.ads;

import android.app.Activity;

import adsdk.AdValueInfo;

public abstract class StandInFullScreenAd {
    private final ResponseInfo responseInfo;
    private volatile FullScreenContentCallback fullScreenContentCallback;
    private volatile OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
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
        this.onPaidEventListener = listener;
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

    /** The user clicks the shown ad. */
    public void performClick() {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    /** The ad earns this value. */
    public void reportPaidEvent(AdValueInfo value) {
        OnPaidEventListener listener = onPaidEventListener;
        if (listener != null) {
            listener.onPaidEvent(value);
        }
    }
}

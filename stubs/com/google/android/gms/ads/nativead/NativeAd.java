// Stand-in for the AdMob SDK's NativeAd: a loaded native ad whose assets the app lays out itself.
// The loaded object is a gms.internal.ads.tw, which is also nativead.NativeAdUnit (the
// name the app's Java code uses for it), which carries the texts, icon and media that
// are null here. It is clicked only through an enabled asset view of a NativeAdView showing it, and
// earns a paid event only through reportPaidEvent (a test's or a run's call).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import adsdk.AdValueInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class NativeAd {
    private final ResponseInfo responseInfo;
    private final AdListener adListener;
    private volatile OnPaidEventListener onPaidEventListener;

    protected NativeAd(ResponseInfo responseInfo, AdListener adListener) {
        this.responseInfo = responseInfo;
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Each asset getter returns null here, while the SDK's NativeAd returns the headline, body,
     * call to action, icon and media that were served.
     */
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** The ad earns this value. */
    public void reportPaidEvent(AdValueInfo value) {
        OnPaidEventListener listener = onPaidEventListener;
        if (listener != null) {
            listener.onPaidEvent(value);
        }
    }

    /** The user clicks the ad (the loader's AdListener hears onAdClicked, onAdOpened). */
    public void performClick() {
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdOpened();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

// Stand-in for the AdMob SDK's NativeAd: a loaded native ad whose assets the app lays out itself.
// The loaded object is a gms.internal.ads.tw, which is also nativead.NativeAdUnit and t4.b_2 (the
// names the app's Java and Kotlin code use for it). Its texts, icon and media are null unless a
// test or a run sets them; clicks and paid events happen only when performClick() or
// reportPaidEvent() is called (or an enabled asset view of a NativeAdView showing it is clicked).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import adsdk.AdValueInfo;

public abstract class NativeAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private final AdListener adListener;
    private volatile String headline;
    private volatile String body;
    private volatile String callToAction;
    private volatile Image icon;
    private volatile MediaContent mediaContent;
    private volatile OnPaidEventListener onPaidEventListener;

    protected NativeAd(String adUnitId, ResponseInfo responseInfo, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.responseInfo = responseInfo;
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /** Stand-in hook: sets the headline asset. */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /** Stand-in hook: sets the body asset. */
    public void setBody(String body) {
        this.body = body;
    }

    /** Stand-in hook: sets the call-to-action asset. */
    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    /** Stand-in hook: sets the icon asset (null removes it). */
    public void setIcon(Drawable drawable) {
        this.icon = drawable == null ? null : new t4.a_2(drawable);
    }

    /** Stand-in hook: sets the media asset. */
    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    /** Stand-in hook: the user clicks the ad (the loader's AdListener hears onAdClicked, onAdOpened). */
    public void performClick() {
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdOpened();
        }
    }

    /** Stand-in hook: the user comes back from the clicked ad (the AdListener hears onAdClosed). */
    public void reportAdClosed() {
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /** Stand-in hook: the ad earns the given value. */
    public void reportPaidEvent(AdValue value) {
        OnPaidEventListener listener = onPaidEventListener;
        if (listener != null) {
            listener.onPaidEvent(AdValueInfo.from(value));
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** An image asset. Handed out as t4.a_2, whose field b is the drawable. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

// Stand-in for the AdMob SDK's NativeAdView: the root view of a native ad's layout. The app sets
// its asset views, then setNativeAd registers them: a click on an enabled asset view is a click on
// the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    /**
     * Only click listeners are set; the SDK's NativeAdView also records the ad's impression, which
     * this stub never reports to any listener.
     */
    public void setNativeAd(NativeAd ad) {
        View[] assets = {mediaView, headlineView, bodyView, callToActionView, iconView};
        for (View asset : assets) {
            if (asset == null) {
                continue;
            }
            if (ad == null) {
                asset.setOnClickListener(null);
            } else {
                asset.setOnClickListener(v -> {
                    if (v.isEnabled()) {
                        ad.performClick();
                    }
                });
            }
        }
    }
}

// Stand-in for the AdMob SDK's AdLoader: loads a native ad. On the main thread a fill goes to the
// forNativeAd listener and a failure to the AdListener's onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.tw;

import java.util.Objects;

/**
 * Builder gathers the unit id and listeners; loadAd passes them to StandInAdServer.answerLoad,
 * whose fill arrives as a tw ad.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        StandInAdServer.answerLoad(adUnitId,
                () -> {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(new tw(StandInAdServer.newResponseInfo(), adListener, adUnitId));
                    }
                },
                error -> {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(error);
                    }
                });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * Context is null-checked but then unused, unlike in the SDK.
         */
        public Builder(Context context, String adUnitId) {
            Objects.requireNonNull(context, "context cannot be null");
            this.adUnitId = Objects.requireNonNull(adUnitId, "adUnitID cannot be null");
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

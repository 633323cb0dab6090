// Stand-in for the AdMob SDK's internal native ad class tw (AdLoadListener.java): the loaded native
// ad object itself, so it is also a NativeAd and nativead.NativeAdUnit. As a filled native ad
// does, it carries a headline, body and call to action (made from the ad unit id it was loaded for),
// an icon (a solid orange drawable) and media content (a solid teal main image).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.MediaContent;

import nativead.NativeAdUnit;

public class tw extends NativeAdUnit {
    private final String adUnitId;
    private final Drawable iconImage = new ColorDrawable(0xFFE67E22);
    private final Image icon = new Image() {
        @Override
        public Drawable getDrawable() {
            return iconImage;
        }
    };
    private final Drawable mainImage = new ColorDrawable(0xFF16A085);

    public tw(ResponseInfo responseInfo, AdListener adListener, String adUnitId) {
        super(responseInfo, adListener);
        this.adUnitId = adUnitId;
    }

    @Override
    public String getHeadline() {
        return "Ad unit " + adUnitId;
    }

    @Override
    public String getBody() {
        return "A native ad served for " + adUnitId + ".";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    @Override
    public MediaContent getMediaContent() {
        return () -> mainImage;
    }
}

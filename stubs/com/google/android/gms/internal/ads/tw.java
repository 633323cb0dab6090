// Stand-in for the AdMob SDK's internal native ad class tw (AdLoadListener.java): the loaded native
// ad object itself, so it is also a NativeAd, t4.b_2 and nativead.NativeAdUnit. As a filled native ad
// does, it carries a headline, body and call to action (made from the ad unit id it was loaded for),
// an icon (a solid orange drawable) and media content (a solid teal main image).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.MediaContent;

import nativead.NativeAdUnit;
import t4.a_2;

public class tw extends NativeAdUnit {
    private final String adUnitId;
    private final a_2 icon = new a_2();
    private final Drawable mainImage = new ColorDrawable(0xFF16A085);

    public tw(ResponseInfo responseInfo, AdListener adListener, String adUnitId) {
        super(responseInfo, adListener);
        this.adUnitId = adUnitId;
        icon.b = new ColorDrawable(0xFFE67E22);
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

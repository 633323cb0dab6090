// Stand-in for the AdMob SDK's internal native ad class tw (AdLoadListener.java): the loaded native
// ad object itself, so it is also a NativeAd, t4.b_2 and nativead.NativeAdUnit.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;

import nativead.NativeAdUnit;

public class tw extends NativeAdUnit {

    public tw(ResponseInfo responseInfo, AdListener adListener) {
        super(responseInfo, adListener);
    }
}

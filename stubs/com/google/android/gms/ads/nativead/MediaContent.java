// Stand-in for the AdMob SDK's MediaContent: the media asset of a native ad, shown by MediaView.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public final class MediaContent {
    private final Drawable mainImage;
    private final float aspectRatio;

    public MediaContent(Drawable mainImage, float aspectRatio) {
        this.mainImage = mainImage;
        this.aspectRatio = aspectRatio;
    }

    public Drawable getMainImage() {
        return mainImage;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}

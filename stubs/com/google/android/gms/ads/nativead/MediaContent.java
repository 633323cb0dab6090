// Stand-in for the AdMob SDK's MediaContent: the media asset of a native ad, shown by MediaView.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * The SDK's MediaContent also has video and aspect-ratio methods.
 */
public interface MediaContent {
    Drawable getMainImage();
}

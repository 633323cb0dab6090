// Stand-in for the AdMob SDK's NativeAd.Image as t4.b_2.d() hands it out: field b is the drawable
// (DamAdManager.kt reads nativeAd.d()?.b).
package t4;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public final class a_2 extends NativeAd.Image {
    public Drawable b;
}

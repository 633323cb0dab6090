// Stand-in for the AdMob SDK's internal mediation adapter creator yt: the stand-in has no
// mediation, so it has nothing to create.
package com.google.android.gms.internal.ads;

public final class yt {
}

// Stand-in for the AdMob SDK's internal mediation adapter creator yt: the stand-in has no
// mediation, so it only names the stand-in's own adapter.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.StandInAdServer;

public final class yt {
    public String adapterClassName() {
        return StandInAdServer.class.getName();
    }
}

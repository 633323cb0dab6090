// Stand-in for the AdMob SDK's ResponseInfo: which adapter filled an ad. The stand-in's ads are
// filled by the stand-in itself, so the adapter class name is that of StandInAdServer. Handed out
// as adsdk.ResponseDetails (a subclass), the name the app's Java files read it by.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}

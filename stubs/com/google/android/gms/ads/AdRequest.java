// Stand-in for the AdMob SDK's AdRequest: the request a load is made with. Its field a holds the
// request data that the inline load of OpenAdRequestContinuation sends (m4.k2_2).
package com.google.android.gms.ads;

import m4.k2_2;

public class AdRequest {
    public final k2_2 a;

    protected AdRequest(Builder builder) {
        this.a = new k2_2();
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

// Stand-in for the AdMob SDK's AdRequest: the request a load is made with. Every request built
// here is an f4.e_2 (the name the app's Java files use for it), so both names hold the same object.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new f4.e_2(this);
        }
    }
}

// Stand-in for the AdMob SDK's internal request parcel c4_2: the request data as the ad manager's
// load takes it.
package m4;

import android.content.Context;

public final class c4_2 {

    private c4_2() {
    }

    public static c4_2 a(Context context, k2_2 data) {
        return new c4_2();
    }
}

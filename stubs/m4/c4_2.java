// Stand-in for the AdMob SDK's internal request parcel c4_2: the request data with the app's
// package name, as the ad manager's load takes it.
package m4;

import android.content.Context;

public final class c4_2 {
    public final String packageName;
    public final k2_2 data;

    private c4_2(String packageName, k2_2 data) {
        this.packageName = packageName;
        this.data = data;
    }

    public static c4_2 a(Context context, k2_2 data) {
        return new c4_2(context.getPackageName(), data);
    }
}

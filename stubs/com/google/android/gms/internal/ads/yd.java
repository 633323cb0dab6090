// Stand-in for the AdMob SDK's internal parcel helper yd (UtilsKt.readBinderInterface): b checks
// that a reply parcel was read to its end.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class yd {
    private yd() {
    }

    public static void b(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}

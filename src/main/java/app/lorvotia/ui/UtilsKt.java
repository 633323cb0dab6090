package app.lorvotia.ui;

import android.os.Parcel;

import com.google.android.gms.internal.ads.yd;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class UtilsKt {
    // Always throws a NullPointerException.
    public static void fail(int first, int second, Class type) {
        throw null;
    }

    /**
     * Only the first count entries of args are formatted. The message and result go to
     * Intrinsics.checkNotNullExpressionValue before the result is returned.
     */
    public static String formatAndLog(Object[] args, int count, String format, String message) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }

    /**
     * Reads a strong binder from parcel and wraps it, then passes otherParcel to yd.b.
     */
    public static l5.a_2 readBinderInterface(Parcel parcel, Parcel otherParcel) {
        l5.a_2 proxy = l5.a_2.a_3.b0(parcel.readStrongBinder());
        yd.b(otherParcel);
        return proxy;
    }
}

// Stand-in for the AdMob SDK's internal precondition checks f5.l_2: i = not null, d = on the main
// thread.
package f5;

import android.os.Looper;

public final class l_2 {
    private l_2() {
    }

    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}

// Stand-in for the Facebook SDK's crash shield h3.a_2 (TaskRunner.java): a(owner, error) records a
// crash and turns the owner off; b(owner) tells whether it is off.
package h3;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static final Set<Object> crashed = ConcurrentHashMap.newKeySet();

    private a_2() {
    }

    public static boolean b(Object owner) {
        return owner != null && crashed.contains(owner);
    }

    public static void a(Object owner, Throwable error) {
        if (owner != null) {
            crashed.add(owner);
        }
        Log.w("CrashShield", "Turned off " + owner + " after a crash", error);
    }
}

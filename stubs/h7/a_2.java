// Stand-in for Firebase Analytics' instance holder h7.a_2 (AnalyticsHelper.java): a is the
// FirebaseAnalytics once made, b the lock it is made under.
package h7;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();

    private a_2() {
    }
}

// Stand-in for Firebase Analytics' FirebaseAnalytics: one per process. Its field a (the
// measurement core, gms.internal.measurement.j2_2) runs the log-event and user-property tasks;
// nothing is sent anywhere: the event names and user properties are kept in memory, in the public
// loggedEvents list and userProperties map, for tests to read.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.y1_2;

import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    public final j2_2 a;
    public final List<LoggedEvent> loggedEvents;
    public final Map<String, Object> userProperties;

    private FirebaseAnalytics(j2_2 measurement) {
        this.a = measurement;
        this.loggedEvents = measurement.events;
        this.userProperties = measurement.userProperties;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(new j2_2());
                }
            }
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        // The property is set before this returns, because a.b runs the task on the calling
        // thread; Firebase Analytics hands the work to a background worker instead.
        a.b(new y1_2(a, null, name, value, false));
    }

    /** One logged event: its name. */
    public static final class LoggedEvent {
        public final String name;

        public LoggedEvent(String name) {
            this.name = name;
        }
    }
}

// Stand-in for Firebase Analytics' FirebaseAnalytics: one per process. Its field a (the
// measurement core, gms.internal.measurement.j2_2) runs the log-event and user-property tasks;
// nothing is sent anywhere: the events and user properties are kept in memory, in the public
// loggedEvents list and userProperties map, for tests to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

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
                    Context app = context.getApplicationContext();
                    instance = new FirebaseAnalytics(new j2_2(app != null ? app : context));
                }
            }
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        a.b(new y1_2(a, null, name, value, false));
    }

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        public LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + (params == null ? "" : " " + params);
        }
    }
}

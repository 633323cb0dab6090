// Stand-in for Firebase Analytics' measurement core j2_2 (FirebaseAnalytics.a): b(task) runs a
// task (x1_2 logs an event, y1_2 sets a user property) at once; what they record stays in memory.
package com.google.android.gms.internal.measurement;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class j2_2 {
    public final List<FirebaseAnalytics.LoggedEvent> events = new CopyOnWriteArrayList<>();
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();

    public void b(Runnable task) {
        task.run();
    }

    void logEvent(String name) {
        events.add(new FirebaseAnalytics.LoggedEvent(name));
    }

    void setUserProperty(String name, Object value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }
}

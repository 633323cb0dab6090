// Stand-in for Firebase Analytics' measurement core j2_2 (FirebaseAnalytics.a): b(task) runs a
// task (x1_2 logs an event, y1_2 sets a user property) at once; what they record stays in memory.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class j2_2 {
    public final Context context;
    public final List<FirebaseAnalytics.LoggedEvent> events = new CopyOnWriteArrayList<>();
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();

    public j2_2(Context context) {
        this.context = context;
    }

    public void b(Runnable task) {
        task.run();
    }

    void logEvent(String name, Bundle params) {
        events.add(new FirebaseAnalytics.LoggedEvent(name, params == null ? null : new Bundle(params)));
    }

    void setUserProperty(String name, Object value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }
}

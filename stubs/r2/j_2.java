// Stand-in for the Facebook SDK's view indexer r2.j_2 (TaskRunner.java's default branch): c is the
// timer that drives its indexing task, d the last indexed tree (cleared on a restart).
package r2;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Timer;

public final class j_2 {
    private final WeakReference<Activity> activity;
    public Timer c;
    public String d;

    public j_2(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }
}

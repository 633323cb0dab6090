// Stand-in for the Facebook SDK's view indexer r2.j_2 (TaskRunner.java's default branch): c is the
// timer that drives its indexing task, d the last indexed tree (cleared on a restart).
package r2;

import android.app.Activity;

import java.util.Timer;

public final class j_2 {
    public Timer c;
    public String d;

    public j_2(Activity activity) {
    }
}

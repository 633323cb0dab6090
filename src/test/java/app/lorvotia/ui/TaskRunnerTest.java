/*
 * Exercises TaskRunner's two kinds under Robolectric: kind 0 writes elapsed seconds into
 * MainActivity's timer text, and kind 1 acts on an r2.j_2 and a TimerTask. Each test gets fresh
 * fields, and tearDown cancels both timers and clears the static crashed set of h3.a_2 by
 * reflection, since that set outlives a single test.
 */
package app.lorvotia.ui;

import static org.junit.Assert.*;

import com.galleno.lorvotia.ui.MainActivity;
import databinding.ActivityMainBinding;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Ref;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    private final r2.j_2 indexer = new r2.j_2(null);
    private final Timer old = new Timer();
    private final CountDownLatch ran = new CountDownLatch(1);
    private final TimerTask task = new TimerTask() {
        @Override
        public void run() {
            ran.countDown();
        }
    };

    @After
    public void tearDown() throws Exception {
        old.cancel();
        if (indexer.c != null) indexer.c.cancel();
        // The crash shield is process-wide: turn the indexer back on.
        Field crashed = h3.a_2.class.getDeclaredField("crashed");
        crashed.setAccessible(true);
        ((Set<?>) crashed.get(null)).clear();
    }

    @Test
    public void kindZeroShowsElapsedSecondsAsHhMmSs() {
        // Closing destroys the activity, which undoes the app-wide state its onCreate set.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            Ref.LongRef elapsed = new Ref.LongRef();
            // 3725 s is 1 h (3600) plus 2 min (120) plus 5 s, hence 01:02:05.
            elapsed.element = 3725;
            new TaskRunner(elapsed, 0, controller.get()).run();
            assertEquals("01:02:05", ((ActivityMainBinding) controller.get().getBinding()).timerText.getText().toString());
        }
    }

    @Test
    public void otherKindRestartsTheIndexerTimer() throws Exception {
        // The latch counting down shows the task was scheduled; the old timer must be replaced, d
        // cleared, and old left cancelled, as its schedule call proves.
        indexer.c = old;
        indexer.d = "tree";
        new TaskRunner(indexer, 1, task).run();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNotSame(old, indexer.c);
        assertNull(indexer.d);
        assertEquals("Timer already cancelled.", assertThrows(IllegalStateException.class, () -> old.schedule(task, 0)).getMessage());
    }

    @Test
    public void crashShieldStopsTheRestart() throws Exception {
        // Recording an Error for r2.j_2 first must make run leave c and the task alone; 200 ms is
        // only how long the test waits.
        h3.a_2.a(r2.j_2.class, new Error("earlier crash"));
        indexer.c = old;
        new TaskRunner(indexer, 1, task).run();
        assertFalse(ran.await(200, TimeUnit.MILLISECONDS));
        assertSame(old, indexer.c);
    }

    @Test
    public void aTaskThatCannotBeScheduledIsIgnored() {
        // A cancelled TimerTask makes scheduling throw; run must let no exception out, keep c, and
        // leave h3.a_2.b false for the class.
        task.cancel();
        indexer.c = old;
        new TaskRunner(indexer, 1, task).run();
        assertSame(old, indexer.c);
        assertFalse(h3.a_2.b(r2.j_2.class)); // not recorded as a crash
    }
}

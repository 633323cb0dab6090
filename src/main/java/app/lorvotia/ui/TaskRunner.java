/*
 * Does one of two jobs, picked by kind. Kind 0 writes an elapsed second count held in a LongRef
 * into the main screen's timer text. Any other kind replaces the Timer kept on an r2.j_2 object
 * with one that runs the given TimerTask every second. Owner and payload must have the types the
 * kind expects, or the casts throw ClassCastException.
 */
package app.lorvotia.ui;

import com.galleno.lorvotia.ui.MainActivity;

import databinding.ActivityMainBinding;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Ref;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskRunner(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Shows the elapsed seconds as hh:mm:ss.
                Ref.LongRef elapsed = (Ref.LongRef) this.owner;
                MainActivity activity = (MainActivity) this.payload;
                // For example, 3725 seconds gives 62 minutes and 1 hour, shown as 01:02:05; hours
                // never wrap, so 90000 seconds shows 25:00:00.
                long totalSeconds = elapsed.element;
                long l = 60;
                long totalMinutes = totalSeconds / l;
                long hours = totalMinutes / l;
                long seconds = totalSeconds % l;
                String text = UtilsKt.formatAndLog(new Object[]{hours, totalMinutes - hours * l, seconds}, 3, "%02d:%02d:%02d", "format(format, *args)");
                ((ActivityMainBinding) activity.getBinding()).timerText.setText(text);
                return;
            }
            default: {
                r2.j_2 indexer = (r2.j_2) this.owner;
                TimerTask task = (TimerTask) this.payload;
                // h3.a_2 gates the call and receives any error it throws.
                if (!h3.a_2.b(r2.j_2.class)) {
                    try {
                        try {
                            Timer c = indexer.c;
                            if (c != null) {
                                // Cancelling first stops the old timer's tasks before the new
                                // timer starts.
                                c.cancel();
                            }
                            indexer.d = null;
                            Timer timer = new Timer();
                            // The task runs at once, then every 1000 ms at a fixed rate, and the
                            // field takes the new timer only after scheduling returns.
                            timer.scheduleAtFixedRate(task, 0L, 1000L);
                            indexer.c = timer;
                        } catch (Exception e1) {
                            // Failures while rescheduling are ignored.
                        }
                    } catch (Throwable e1) {
                        // Only Throwables that are not Exceptions, such as Errors, get here, since
                        // the inner catch takes every Exception.
                        h3.a_2.a(r2.j_2.class, e1);
                    }
                }
                return;
            }
        }
    }
}

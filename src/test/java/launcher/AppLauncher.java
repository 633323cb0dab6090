/*
 * Drives the app from end to end and reports what a person would see. It sets up fake servers and
 * the fake Play Store, creates the app, tells the network callbacks that a network is up, and
 * opens the launch activity. After that each tap is followed by run, which follows activity
 * changes and accepts the VPN consent. The field current always holds the activity in front, so
 * open and run must update it before the taps and the printing use it.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import androidx.test.platform.app.InstrumentationRegistry;
import com.lorvotia.vpn.app.LocalServers;
import com.lorvotia.vpn.app.PlayStoreReferrer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowVpnService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as the home screen does (README): the launcher activity, the
 * main looper run on, the views named in -Dclick tapped in turn, then the view tree printed and
 * target/screen.png written, on a phone-sized screen. It plays the device's part: the Play Store's
 * install-referrer service (answering -Dreferrer) is there before the app is created, and each network
 * callback hears that a network is up. Its name matches no test pattern, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h780dp")
public class AppLauncher {
    /**
     * The activity in front; taps, printing and the screenshot all act on it.
     */
    private Activity current;

    @Test
    public void start() throws Exception {
        // The hosts the app names are answered on this machine (the test hosts file maps them here).
        LocalServers.reset();
        // An empty 200 for uploads and a minimal ipinfo.io answer for the address lookup.
        LocalServers.answer("api.example", 200, "");
        LocalServers.answer("ipinfo.io", 200, "{\"ip\":\"127.0.0.1\"}");
        // The app is created lazily, on the first getApplication(): the Play Store comes first.
        PlayStoreReferrer.install(InstrumentationRegistry.getInstrumentation().getContext(),
                System.getProperty("referrer", "utm_source=google-play&utm_medium=organic"));
        // This call creates the app and runs its onCreate, with the fake Play Store already in
        // place.
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, each network callback that the app registered hears that a network is up.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Only callbacks registered while the app was being created are told; callbacks registered
        // later hear nothing from this loop.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // The launch intent from the package manager, the one the home screen would use.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        current = open(launch);
        run();
        // -Dclick is a comma-separated list of view id names; when it is not given, split yields
        // one empty string, which is skipped.
        for (String name : System.getProperty("click", "").split(",")) {
            if (name.isEmpty()) continue;
            // An unknown name gives an identifier of 0, the lookup then finds no view, and the tap
            // is reported as missing.
            View view = current.findViewById(current.getResources().getIdentifier(name, "id", app.getPackageName()));
            System.out.println("tap " + name + (view == null ? ": no such view" : ""));
            if (view != null) view.performClick();
            run();
        }
        View root = current.getWindow().getDecorView();
        System.out.println("screen: " + current.getClass().getName());
        print(root, "  ");
        System.out.println("requests answered on this machine:");
        for (String request : LocalServers.answered()) System.out.println("  " + request);
        // Drawing relies on the NATIVE graphics mode set above; the bitmap takes the decor view's
        // laid-out size on the w360dp-h780dp screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /** Runs the main looper on, and follows each activity that the current one starts. */
    private void run() throws Exception {
        // -Dwait sets how many one-second steps of the main looper to run, 20 by default; each
        // step can move on by at most one started activity.
        long seconds = Long.getLong("wait", 20);
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(current).getNextStartedActivity();
            // Activities started from the application context are recorded on the application's
            // shadow, not on the activity's.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A started intent with no component is taken to be the VPN consent screen.
            if (next != null && next.getComponent() == null) {
                // The system's VPN consent dialog: the person accepts it.
                System.out.println("system asks for the VPN permission: accepted");
                // From now on VpnService.prepare returns null, which means the permission is
                // already held, so the app does not ask again.
                ShadowVpnService.setPrepareResult(null);
                // The current activity gets RESULT_OK for the request it made, as when the person
                // taps OK.
                shadowOf(current).receiveResult(next, Activity.RESULT_OK, null);
            } else if (next != null) {
                current = open(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // Only intents with a component reach this point; the activity class is loaded by name
        // from that component.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start " + cls.getName());
        // setup takes the activity through create, start and resume and makes it visible before it
        // is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void print(View view, String indent) {
        String id = "";
        try {
            // Only positive ids are looked up, which leaves out NO_ID, which is -1.
            if (view.getId() > 0) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            // an id made at run time has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view that is not VISIBLE is not printed, but its children are still visited and are
        // printed if they are VISIBLE themselves.
        if (view.getVisibility() == View.VISIBLE) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}

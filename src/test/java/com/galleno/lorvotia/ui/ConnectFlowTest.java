/*
 * Drives the VPN connect flow through real activities and checks VpnController's state, VpnRuntime
 * and the result screen. The loading screen hands over to MainActivity, the connect button asks
 * for VPN permission, and the test feeds the granted or refused result back by hand. Time passes
 * only through idle(), which moves the main looper's virtual clock, so the connected-time tick and
 * the 14-second connect guard fire exactly when the test advances. reset() and clearConfig() undo
 * static state and the "dam_servers" value, which both outlive a test. Each started activity can
 * be read only once, so assertions that consume intents must follow the app's order.
 */
package com.galleno.lorvotia.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.util.AdActivityLifecycleTracker;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.galleno.lorvotia.bean.ServerState;
import com.google.android.gms.internal.ads.ie;
import com.lorvotia.ufo.sugerhigh.R;
import com.lorvotia.vpn.app.ServerPool;
import com.lorvotia.vpn.app.VpnController;
import databinding.ActivityMainBinding;
import java.time.Duration;
import java.util.Base64;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import vpn.VpnRuntime;

@RunWith(RobolectricTestRunner.class)
public class ConnectFlowTest {
    /**
     * Taken once per test instance from the current application; the test registers and
     * unregisters the app's VPN state receiver through it.
     */
    private final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());

    // The app's state lives in statics, which outlast a test in Robolectric's sandbox.
    @Before
    public void reset() {
        VpnController.state = ServerState.DEFAULT;
        VpnController.INSTANCE.setIgnoreStateChange(false);
        MainActivity.Companion.setSelectedServer(VpnController.INSTANCE.createSmartServer());
        AdActivityLifecycleTracker.startedCount = 0;
        AdActivityLifecycleTracker.wasBackgrounded = false;
        ServerPool.poolLoaded = false;
        // Stops any engine an earlier test left running, so isRunning starts out false.
        VpnRuntime.process.destroy();
        // Drops a registration left over from an earlier test, so that each test's own activity
        // setup registers the receiver afresh.
        broadcasts.unregisterReceiver(VpnController.INSTANCE.getVpnStateReceiver());
    }

    @After
    public void clearConfig() {
        // Clears the two-server list set by serverChosenOnServersScreenIsTheOneConnected so that
        // later tests don't see it.
        ie.o().setValue("dam_servers", null);
    }

    @Test
    public void connectThenDisconnectFromMainScreenShowsResultEachTime() {
        LorvotiaLoadingAc loading = Robolectric.buildActivity(LorvotiaLoadingAc.class).setup().get();
        // Sixteen seconds lets the loading screen launch MainActivity; its intent is then used to
        // start main.
        idle(16);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
        ActivityMainBinding b = main.getBinding();

        b.connectButton.performClick();
        // With no prepare result set, the first click starts the permission activity.
        Intent permission = shadowOf(main).getNextStartedActivity();
        ShadowVpnService.setPrepareResult(null); // granted from now on
        // Robolectric doesn't deliver activity results by itself, so the grant is handed to
        // MainActivity directly.
        shadowOf(main).receiveResult(permission, Activity.RESULT_OK, null);
        // Runs what the grant posted without moving the clock.
        idle(0);
        assertEquals(ServerState.CONNECTED, VpnController.state);
        assertTrue(VpnRuntime.isRunning());
        assertEquals("Connected", b.statusText.getText().toString());
        assertResultScreenSays(main, "Connected");
        // Moves the start back 3 725 000 ms, which is 1 h 2 min 5 s, so the next tick reads
        // 01:02:05; the range up to :08 leaves room for the idled second and for the time the test
        // itself takes.
        VpnController.INSTANCE.setConnectedTime(VpnController.INSTANCE.getConnectedTime() - 3725_000L);
        idle(1);
        // The text doubles as the failure message, so a failure shows what the timer read.
        assertTrue(b.timerText.getText().toString(), b.timerText.getText().toString().matches("01:02:0[5-8]"));

        b.connectButton.performClick();
        // Three seconds lets the stop finish and the disconnect's screen updates run.
        idle(3);
        assertEquals(ServerState.DISCONNECTED, VpnController.state);
        assertFalse(VpnRuntime.isRunning());
        assertEquals("Disconnected", b.statusText.getText().toString());
        assertEquals("00:00:00", b.timerText.getText().toString());
        assertResultScreenSays(main, "Disconnected");
    }

    @Test
    public void refusedPermissionStartsNoVpn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().connectButton.performClick();
        // Cancelling the permission activity counts as refusing it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle(0);
        assertEquals(main.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(VpnRuntime.isRunning());
        // Neither the result screen nor any other activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void serverChosenOnServersScreenIsTheOneConnected() {
        // The smart pick always takes "near": "far" weighs nothing.
        ie.o().setValue("dam_servers", Base64.getEncoder().encodeToString(("[{\"ip\":\"10.0.0.1\",\"city\":\"near\",\"code\":\"us\",\"weight\":1},"
                + "{\"ip\":\"10.0.0.2\",\"city\":\"far\",\"code\":\"jp\",\"weight\":0}]").getBytes()));
        // Permission is granted from the start, so picking a server connects straight away.
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().serverButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        LorvotiaServersAc servers = Robolectric.buildActivity(LorvotiaServersAc.class, open).setup().get();
        LinearLayout list = servers.findViewById(R.id.serverList);
        // Row 0 is checked because reset() made the smart server the selected one.
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.serverCheck)).isChecked());

        list.getChildAt(2).performClick();
        // The servers screen's result is passed back to MainActivity by hand, since Robolectric
        // doesn't route it.
        shadowOf(main).receiveResult(open, shadowOf(servers).getResultCode(), shadowOf(servers).getResultIntent());
        idle(0);
        assertEquals(ServerState.CONNECTED, VpnController.state);
        assertEquals("10.0.0.2", VpnRuntime.getServer().getIp());
        assertEquals("far", main.getBinding().serverName.getText().toString());
    }

    @Test
    public void connectGuardStopsSilentVpnAfter14Seconds() {
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The engine's CONNECTED report is lost.
        broadcasts.unregisterReceiver(VpnController.INSTANCE.getVpnStateReceiver());
        main.getBinding().connectButton.performClick();
        // Thirteen seconds in, the guard hasn't fired and the engine still runs.
        idle(13);
        assertTrue(VpnRuntime.isRunning());
        // Registered again so that the DISCONNECTED report of the guard's stop reaches the
        // controller.
        broadcasts.registerReceiver(VpnController.INSTANCE.getVpnStateReceiver(), new IntentFilter(VpnRuntime.ACTION_STATE));
        // Two more seconds bring the total to 15, past the 14-second guard.
        idle(2);
        assertFalse(VpnRuntime.isRunning());
        // The DISCONNECTED report of the stop ends the attempt: not connected, result screen.
        assertEquals(ServerState.DEFAULT, VpnController.state);
        assertResultScreenSays(main, "Disconnected");
    }

    @Test
    public void backgroundStopIsCancelledOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Going to the background starts a stop job that VpnController holds.
        main.pause().stop();
        Job stop = VpnController.INSTANCE.getBackgroundJob();
        assertTrue(stop.isActive());
        // Coming back cancels that job and sends the user through the loading screen again.
        main.start();
        assertTrue(stop.isCancelled());
        assertEquals(LorvotiaLoadingAc.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Advances the main looper's virtual clock and runs every task due by then; zero runs only
     * what is already due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Takes the next started intent, so calls must follow the order in which the app starts
     * activities; the result screen is built from that intent and its text is read.
     */
    private static void assertResultScreenSays(MainActivity main, String text) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LorvotiaResultAc.class.getName(), next.getComponent().getClassName());
        LorvotiaResultAc result = Robolectric.buildActivity(LorvotiaResultAc.class, next).setup().get();
        assertEquals(text, ((TextView) result.findViewById(R.id.resultText)).getText().toString());
    }
}

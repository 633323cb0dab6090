// Stand-in for the VPN engine (the tunnel is a device service): start(context, server) brings the
// tunnel up, management.stop() takes it down, process.destroy() ends the engine process. Each
// state is reported the way VpnController.vpnStateReceiver reads it: a LocalBroadcastManager
// broadcast of ACTION_STATE whose extra "state" is a ServerState name (CONNECTED, DISCONNECTED).
package vpn;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galleno.lorvotia.bean.Server;
import com.galleno.lorvotia.bean.ServerState;

public final class VpnRuntime {
    public static final String ACTION_STATE = "vpn.VpnRuntime.STATE";
    public static final String EXTRA_STATE = "state";

    public static final Management management = new Management();
    public static final EngineProcess process = new EngineProcess();

    private static Context context;
    private static Server server;
    private static boolean running;

    private VpnRuntime() {
    }

    /** Brings the tunnel up to the server and reports CONNECTED. */
    public static void start(Context ctx, Server target) {
        if (ctx == null || target == null) {
            throw new NullPointerException(ctx == null ? "context" : "server");
        }
        synchronized (VpnRuntime.class) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
            server = target;
            running = true;
        }
        report(ServerState.CONNECTED);
    }

    public static synchronized boolean isRunning() {
        return running;
    }

    public static synchronized Server getServer() {
        return server;
    }

    private static void report(ServerState state) {
        Context ctx;
        synchronized (VpnRuntime.class) {
            ctx = context;
        }
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(ACTION_STATE);
        intent.putExtra(EXTRA_STATE, state.name());
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    /** The engine's management side. */
    public static final class Management {
        private Management() {
        }

        /** Takes the tunnel down and reports DISCONNECTED (nothing before any start). */
        public void stop() {
            synchronized (VpnRuntime.class) {
                running = false;
                server = null;
            }
            report(ServerState.DISCONNECTED);
        }
    }

    /** The engine's process. */
    public static final class EngineProcess {
        private EngineProcess() {
        }

        /** Ends the engine process; the tunnel goes with it (no report). */
        public void destroy() {
            synchronized (VpnRuntime.class) {
                running = false;
                server = null;
            }
        }
    }
}

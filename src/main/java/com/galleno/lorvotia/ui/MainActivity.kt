/*
 * Runs the home screen's connect cycle together with VpnController, which gets this activity as
 * its callback and a state receiver registered here. connect() asks for VPN consent, picks a
 * server, starts VpnRuntime and sets busy. onStateChanged redraws on each report, ends a busy
 * attempt on CONNECTED with an ad, and starts a pending switch on DISCONNECTED. routeToResult then
 * clears busy and opens the result screen, while showState keeps a per-second timer running only
 * while connected.
 */
package com.galleno.lorvotia.ui

import ad.util.AdActivityLifecycleTracker
import ad.util.VpnConnectJob
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.lorvotia.ui.ConnectClickListener
import app.lorvotia.ui.ConnectLambda
import app.lorvotia.ui.PermissionResultCallback
import app.lorvotia.ui.ServersClickListener
import app.lorvotia.ui.TaskRunner
import app.lorvotia.ui.ViewBindingActivity
import com.galleno.lorvotia.bean.DamAd
import com.galleno.lorvotia.bean.Server
import com.galleno.lorvotia.bean.ServerState
import com.google.gson.Gson
import com.lorvotia.ufo.sugerhigh.R
import com.lorvotia.vpn.app.DamAdManager
import com.lorvotia.vpn.app.VpnController
import databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vpn.VpnRuntime

class MainActivity : ViewBindingActivity<ActivityMainBinding>(), VpnController.StateCallback {
    companion object {
        const val REQUEST_SERVERS = 333
        const val EXTRA_SERVER = "server"

        // The server the user picked; the smart one stands for a weighted pick at each connect.
        var selectedServer: Server = VpnController.createSmartServer()

        /**
         * Tears down the busy state in this order: the progress fill is cancelled before busy
         * clears, then the loading view hides and showState redraws, so the result screen opens
         * over a settled home screen.
         */
        @JvmStatic
        fun routeToResult(activity: MainActivity) {
            activity.progressJob?.cancel()
            activity.busy = false
            activity.binding.loadingView.visibility = View.INVISIBLE
            activity.showState()
            activity.startActivity(Intent(activity, LorvotiaResultAc::class.java))
        }
    }

    // While busy (connecting or disconnecting) the back key does nothing.
    var busy = false
    @JvmField
    var disconnectJob: Job? = null
    private var progressJob: Job? = null
    private var timerJob: Job? = null
    // Set when a server is chosen while connected: the connect waits for the disconnect.
    private var switchPending = false
    /**
     * Registered as a field initializer, so it exists before the activity is started, which the
     * Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this)::onActivityResult)

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // This flag and the receiver below are both undone in onDestroy; the pairs must stay
        // matched, or the receiver outlives the activity.
        AdActivityLifecycleTracker.pendingLoad = true
        VpnController.callback = this
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(VpnController.vpnStateReceiver, IntentFilter(VpnRuntime.ACTION_STATE))
        showServer()
        showState()
    }

    override fun initListeners() {
        binding.connectButton.setOnClickListener(ConnectClickListener(this))
        binding.serverButton.setOnClickListener(ServersClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Posted, so that the ad is shown once the screen has reached RESUMED.
        binding.adFrame.post { DamAdManager.showAd(DamAd.VPN_HOME, this, binding.adFrame) {} }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(VpnController.vpnStateReceiver)
        AdActivityLifecycleTracker.pendingLoad = false
    }

    override fun onBackPressed() {
        if (!busy) {
            super.onBackPressed()
        }
    }

    fun connect() {
        // prepare returns an Intent while the user has not yet consented to this app's VPN, and
        // null once consent is given; with an Intent, nothing starts here.
        val permission = VpnService.prepare(this)
        if (permission != null) {
            permissionLauncher.launch(permission)
            return
        }
        busy = true
        binding.progressBar.progress = 0
        binding.statusText.setText(R.string.connecting)
        binding.connectButton.setImageResource(R.mipmap.lorvotia_home_connecting_btn)
        binding.loadingView.visibility = View.VISIBLE
        // The smart server is not connected to directly: when it is selected, a weighted pick from
        // loadServers() becomes currentServer, while selectedServer keeps showing the smart
        // choice.
        VpnController.currentServer = if (selectedServer.checkSame(VpnController.createSmartServer())) {
            pickServer(VpnController.loadServers())
        } else {
            selectedServer
        }
        // Until CONNECTED arrives, a DISCONNECTED broadcast means the attempt failed (see handleState).
        VpnController.ignoreStateChange = true
        VpnRuntime.start(this, VpnController.currentServer)
        // From 0, 100 steps of 140 ms take 14 s; the job is kept so that routeToResult can cancel
        // it.
        progressJob = lifecycleScope.launch { fillProgress(140) }
        lifecycleScope.launch { VpnConnectJob().connect() }
    }

    fun onPermissionDenied() {
        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
    }

    // Moves the progress bar to 100, one step each stepMillis.
    suspend fun fillProgress(stepMillis: Long) {
        // Starts from the bar's current value, not 0, and a bar already at 100 returns without
        // suspending; each delay is where cancelling the job takes effect.
        while (binding.progressBar.progress < 100) {
            binding.progressBar.progress += 1
            delay(stepMillis)
        }
    }

    override fun onStateChanged(state: ServerState) {
        if (state == ServerState.DEFAULT) {
            return
        }
        showState()
        // Only a CONNECTED that arrives while busy, during an attempt started by connect, clears
        // busy and shows the CONNECT ad; a later CONNECTED only redraws.
        if (state == ServerState.CONNECTED && busy) {
            // The attempt has ended, connected or not: the result screen tells which.
            busy = false
            DamAd.CONNECT.showedName = DamAd.show_home_connect
            DamAdManager.showAd(DamAd.CONNECT, this, null, ConnectLambda(this))
        } else if (state == ServerState.DISCONNECTED && switchPending) {
            switchPending = false
            connect()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = data?.getStringExtra(EXTRA_SERVER)
        if (requestCode != REQUEST_SERVERS || resultCode != RESULT_OK || json == null) {
            return
        }
        val chosen = Gson().fromJson(json, Server::class.java)
        val connected = VpnController.state == ServerState.CONNECTED
        // Picking the server already in use while connected does nothing; while not connected the
        // same pick still goes on and may connect.
        if (connected && chosen.checkSame(selectedServer)) {
            return
        }
        selectedServer = chosen
        showServer()
        if (!VpnController.autoConnect) {
            return
        }
        if (connected) {
            switchPending = true
            VpnController.stopVpn()
        } else {
            connect()
        }
    }

    private fun showServer() {
        binding.serverFlag.setImageResource(selectedServer.icon)
        binding.serverName.text = selectedServer.city
    }

    private fun showState() {
        val connected = VpnController.state == ServerState.CONNECTED
        binding.statusText.setText(
            when (VpnController.state) {
                ServerState.CONNECTED -> R.string.connected
                ServerState.DISCONNECTED -> R.string.disconnected
                else -> R.string.connect_tip
            }
        )
        binding.connectButton.setImageResource(
            if (connected) R.mipmap.lorvotia_home_connected_btn else R.mipmap.lorvotia_home_connect_btn
        )
        // Every redraw cancels the old timer first, so only one ticking loop exists; leaving
        // CONNECTED stops it and shows timer_zero.
        timerJob?.cancel()
        if (connected) {
            timerJob = lifecycleScope.launch {
                val elapsed = Ref.LongRef()
                while (true) {
                    elapsed.element = (System.currentTimeMillis() - VpnController.connectedTime) / 1000
                    // lifecycleScope runs on the main thread, so runOnUiThread runs the TaskRunner
                    // at once, before the shared LongRef is overwritten on the next tick; the loop
                    // ends only when the job is cancelled.
                    runOnUiThread(TaskRunner(elapsed, 0, this@MainActivity))
                    delay(1000)
                }
            }
        } else {
            binding.timerText.setText(R.string.timer_zero)
        }
    }

    // A server is picked with a chance in proportion to its weight.
    private fun pickServer(servers: List<Server>): Server {
        // Example with weights 1 and 3: the total is 4, and a draw of 0.5 gives point 2. That
        // drops to 1 after the first server and to -2 at the second, so the second is returned;
        // the chances are 1/4 and 3/4.
        var point = Math.random() * servers.sumOf { it.weight }
        for (server in servers) {
            point -= server.weight
            if (point < 0) {
                return server
            }
        }
        // Reached when no subtraction goes below zero, as with a total weight of 0; an empty list
        // throws NoSuchElementException here.
        return servers.last()
    }
}

/*
 * Keeps the app's VPN connection state in one singleton and reports changes through a
 * StateCallback. A local broadcast carrying a "state" string goes to vpnStateReceiver, then to
 * handleState, which updates state, ignoreStateChange and connectedTime before notifying the
 * callback. callback and currentServer are lateinit, so both must be assigned before any CONNECTED
 * broadcast arrives. The rest picks the server list (pool first, then config, then the built-in
 * list), schedules an automatic stop while the app is in the background, and shuts the app down.
 */
package com.lorvotia.vpn.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galleno.lorvotia.bean.Server
import com.galleno.lorvotia.bean.ServerState
import com.galleno.lorvotia.ui.LorvotiaResultAc
import com.google.android.gms.internal.ads.ie

import ad.util.AdActivityLifecycleTracker

import java.io.UnsupportedEncodingException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.system.exitProcess

import vpn.VpnRuntime

import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

import device.DeviceInfo

object VpnController {
    // Java reads the state as a static field.
    @JvmField
    var state = ServerState.DEFAULT
    /**
     * When true, a following DISCONNECTED or RESOLVE resets to DEFAULT instead of reporting a
     * disconnect, and other states are not reported; CONNECTED and stopVpn clear it.
     */
    var ignoreStateChange = false
    /**
     * Called without a check by handleState and setBackgroundTask(true), so it must be assigned
     * first.
     */
    lateinit var callback: StateCallback //连接状态回调接口
    var backgroundJob: Job? = null  //后台任务 ， 用来管理什么时候断开连接
    var exitJob: Job? = null
    var autoConnect = true
    /**
     * Read when CONNECTED is handled, so it must be set before a connection is started.
     */
    lateinit var currentServer: Server //当前连接的服务器
    var connectedTime = 0L //开始计算连接VPN的时间
    var usingIpPool = false //是否用得是ip池里面的服务器

    //vpn状态监听接收器，当状态改变的时候做出相应改变
    val vpnStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            DeviceInfo.logMessage("lorvotia_server_log", "vpn broadcast:${intent.extras}")
            try {
                val vpnState = intent.getStringExtra("state")
                // A missing extra is ignored, and any exception thrown while handling is caught
                // and dropped.
                vpnState?.let { handleState(it)
                }

            } catch (e: Exception) {

            }
        }
    }

    fun handleState(state: String) {
        // The broadcast string is compared with enum names, so senders must use the exact
        // ServerState names; RESOLVE is handled the same as DISCONNECTED.
        when (state) {
            ServerState.CONNECTED.name -> {
                ignoreStateChange = false //已连接，重置忽略标志
                this.state = ServerState.CONNECTED //现在状态改变为：已连接
                connectedTime = System.currentTimeMillis() //记录连接的时间
                AnalyticsHelper.logEvent(Bundle().apply {
                    putString("rot", currentServer.ip)
                }, "dam_link2")
                callback.onStateChanged(ServerState.CONNECTED)
            }
            ServerState.DISCONNECTED.name, ServerState.RESOLVE.name -> {
                if (!ignoreStateChange) {
                    state.also {
                        this.state = ServerState.DISCONNECTED //现在状态断开：空闲
                        callback.onStateChanged(ServerState.DISCONNECTED)
                    }
                } else {
                    ignoreStateChange = false
                    this.state = ServerState.DEFAULT
                    callback.onStateChanged(ServerState.CONNECTED)
                }
            } //空闲
            else -> {
                if (!ignoreStateChange) {
                    callback.onStateChanged(ServerState.DEFAULT) //其他状态：通知默认状态
                }
            }
        }
    }

    fun stopVpn() {
        ignoreStateChange = false
        try {
            // If stop throws, destroy is skipped; the failure is only printed and not rethrown.
            VpnRuntime.management.stop()
            VpnRuntime.process.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //退出app
    fun exitApp(): Nothing {
        // Unregistering first means broadcasts caused by the stop below no longer reach
        // handleState.
        LocalBroadcastManager.getInstance(LorvotiaApp.AppHolder.getInstance())
            .unregisterReceiver(vpnStateReceiver)
        stopVpn()
        //遍历所有activity去finish
        val acs = AdActivityLifecycleTracker.activities.iterator()
        while (acs.hasNext()){
            acs.next().finish()
        }
        // exitProcess never returns, which is why this function is typed Nothing.
        exitProcess(0)
    }

    //提示不支持后延迟3秒退出app
    fun exitChina() {
        // The toast is posted to Main; the 3000 ms wait and exitApp run on the outer coroutine's
        // default dispatcher.
        GlobalScope.launch {
            launch(Dispatchers.Main) {
                Toast.makeText(
                    LorvotiaApp.AppHolder.getInstance(),
                    "The laws and policies of Chinese Mainland do not support the use of VPN",
                    Toast.LENGTH_LONG
                ).show()
            }
            delay(3000)
            exitApp()
        }
    }

    //加载服务器
    fun loadServers(): ArrayList<Server> {
        val list = ArrayList<Server>()
        //先加载ip池服务器信息
        if (ServerPool.poolLoaded) {
            ServerPool.servers?.let {
                if (it.isNotEmpty()) {
                    DeviceInfo.logMessage("lorvotia_server_log","this used ip pool servers")
                    usingIpPool = true
                    return it//有ip池信息直接使用
                }
            }

        }

        //否则用远程配置的服务器，没有配置时用本地写死的列表
        DeviceInfo.logMessage("lorvotia_server_log","this used local servers")
        usingIpPool = false
        val gson = Gson()
        val config = ie.o().c("dam_servers")
        // TextUtils.isEmpty also covers null, so a missing config falls back to the built-in text;
        // either string is Base64-decoded, then parsed as a JSON array of Server.
        val json = when {
            TextUtils.isEmpty(config) -> "WwogIHsKICAgICJpcCI6ICIxNzIuMjMyLjIzLjY5IiwKICAgICJwYXNzd29yZCI6ICJvWmR0ZzRZOG1DakUySDBWclFoYmlhVCIsCiAgICAiY2l0eSI6ICJjaGljYWdvLTEiLAogICAgImNvZGUiOiAidXNhIiwKICAgICJ3ZWlnaHQiOiAxLjAKICB9LAogIHsKICAgICJpcCI6ICIxNzIuMjMzLjIxMS4xMTgiLAogICAgInBhc3N3b3JkIjogIm9aZHRnNFk4bUNqRTJIMFZyUWhiaWFUIiwKICAgICJjaXR5IjogImNoaWNhZ28tMiIsCiAgICAiY29kZSI6ICJ1c2EiLAogICAgIndlaWdodCI6IDEuMAogIH0KXQ=="
            else -> config
        }
        var ss = ""
        try {
            val bytes = json.toByteArray(charset("UTF-8"))
            val decodedBytes: ByteArray = Base64.decode(bytes, Base64.DEFAULT)
            ss = String(decodedBytes, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {

        }
        val typeToken = object : TypeToken<ArrayList<Server>>() {}
        // The anonymous TypeToken keeps the ArrayList<Server> element type for Gson.
        val arrJson: ArrayList<Server> = gson.fromJson(ss, typeToken.type)
        list.addAll(arrJson)
        return list
    }

    fun setBackgroundTask(isBackground: Boolean) {
        if (isBackground) {
            backgroundJob = GlobalScope.launch {
                // 1000 * 60 * 10 = 600000 ms, so the VPN stops 10 minutes after the app goes to
                // the background.
                delay(1000 * 60 * 10)
                //如果result是正在显示则关闭
                val acs = AdActivityLifecycleTracker.activities.iterator()
                while (acs.hasNext()){
                    val curAc = acs.next()
                    // Only the first LorvotiaResultAc found is finished.
                    if (curAc is LorvotiaResultAc){
                        curAc.finish()
                        break
                    }
                }
                stopVpn()
            }

            // The callback hears DEFAULT right away, before the timer fires.
            callback.onStateChanged(ServerState.DEFAULT)

        } else {
            // Coming back to the foreground within the 10 minutes cancels the pending stop; with
            // no job this does nothing.
            backgroundJob?.cancel()
        }

    }

    //连智能的时候
    fun createSmartServer(): Server {
        // Only code and city are set; every other field keeps Server's defaults.
        val server = Server()
        server.code = "smart"
        server.city = "smart vpn"
        return server
    }

    interface StateCallback {
        fun onStateChanged(state: ServerState)
    }

}

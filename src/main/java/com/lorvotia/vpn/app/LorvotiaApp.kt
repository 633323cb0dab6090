/*
 * Sets up the application process. It publishes itself as a static instance and checks whether it
 * runs in the app's main process. Only there does it start ad SDK initialization once, open MMKV
 * storage, configure SdkConfig from string resources, and register activity and network callbacks.
 * It then launches a background coroutine. The companion and AppHolder expose instance and mmkv to
 * Kotlin and Java callers, and both are lateinit, so reading them too early throws
 * UninitializedPropertyAccessException.
 */
package com.lorvotia.vpn.app

import ad.util.AdActivityLifecycleTracker
import ad.util.NetworkIpInfoCallback
import ad.util.TbaDataCoroutine
import adsclient.AdsFlagConfig
import adsclient.AdsInitListener
import adsclient.AdsSettingManager
import adsclient.BackgroundInitTask
import adsclient.ExecutorInitTask
import android.app.ActivityManager
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Process
import android.os.RemoteException
import checks.Checks
import com.lorvotia.ufo.sugerhigh.R
import com.google.android.gms.internal.ads.b30
import com.google.android.gms.internal.ads.ek
import com.google.android.gms.internal.ads.k30
import com.google.android.gms.internal.ads.nl
import com.google.android.gms.internal.ads.yt
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdkconfig.SdkConfig

class LorvotiaApp :Application(){

    companion object {
        lateinit var instance: LorvotiaApp
        /**
         * Assigned only in the main process, so reading it in any other process throws.
         */
        lateinit var mmkv: MMKV
        val app get() = instance
        /**
         * The property already produces a JVM getter named getMmkv, so this function is renamed to
         * mmkvOf to avoid a signature clash.
         */
        @JvmName("mmkvOf") fun getMmkv() = mmkv
    }

    /** The application and its MMKV under the names the Java and Kotlin callers use. */
    object AppHolder {
        /**
         * The getter is renamed to instanceOf so it does not clash with the explicit getInstance
         * below.
         */
        val instance: LorvotiaApp @JvmName("instanceOf") get() = LorvotiaApp.instance
        @JvmStatic fun getInstance() = instance
        val mmkv: MMKV @JvmName("mmkvOf") get() = LorvotiaApp.mmkv
        @JvmStatic fun getMmkv() = mmkv
    }

    override fun onCreate() {
        super.onCreate()
        instance = this


        // Only the main process initializes the SDKs
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        // If runningAppProcesses is null or has no entry for this pid, this stays false and
        // nothing below runs. A process named like packageName plus ":remote" also fails the
        // comparison.
        var isMainProcess = false
        if (processInfos != null) {
            val myPid = Process.myPid()
            val mainProcessName = packageName
            for (info in processInfos) {
                if (info.pid == myPid) {
                    isMainProcess = info.processName == mainProcessName
                    break
                }
            }
        }
        if (isMainProcess) {
            val adsSettings = AdsSettingManager.getInstance()
            // Start ads initialization only once
            var startAdsInit = false
            // The check and the set happen together under lock, so only a caller that sees both
            // flags false goes on to initialize.
            synchronized(adsSettings.lock) {
                if (!adsSettings.initializing && !adsSettings.initialized) {
                    adsSettings.initializing = true
                    startAdsInit = true
                }
            }
            if (startAdsInit) {
                synchronized(adsSettings.settingLock) {
                    // A RemoteException from client setup is caught, so ek.b and the
                    // initialization branch still run.
                    try {
                        adsSettings.ensureClient(this)
                        adsSettings.client.setInitListener(AdsInitListener(adsSettings))
                        adsSettings.client.setAdapterCreator(yt())
                    } catch (e: RemoteException) {
                        k30.g(5)
                    }
                    ek.b(this)
                    // The first two branches each also need the ek.F8 flag to be true. Otherwise
                    // initializeSdk runs on the calling thread while settingLock is held.
                    if (nl.a.d() as Boolean && AdsFlagConfig.current.flags.read(ek.F8) as Boolean) {
                        k30.b("Initializing on bg thread")
                        b30.a.execute(BackgroundInitTask(adsSettings, this))
                    } else if (nl.b.d() as Boolean && AdsFlagConfig.current.flags.read(ek.F8) as Boolean) {
                        b30.b.execute(ExecutorInitTask(adsSettings, this))
                    } else {
                        k30.b("Initializing on calling thread")
                        adsSettings.initializeSdk(this)
                    }
                }
            }
            // defaultMMKV only works after initialize has run.
            MMKV.initialize(this)
            mmkv = MMKV.defaultMMKV()
            val id = getString(R.string.facebook_app_id)
            Checks.notEmpty(id, "applicationId")
            SdkConfig.applicationId = id
            SdkConfig.clientToken = getString(R.string.facebook_client_token)
            // applicationId and clientToken must be set before initialize.
            SdkConfig.initialize(this)
            registerActivityLifecycleCallbacks(AdActivityLifecycleTracker())

            val connectivityManager  = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val request = NetworkRequest.Builder().build()
            connectivityManager.requestNetwork(request,NetworkIpInfoCallback());

            // Without a context argument, this runs on Dispatchers.Default and is not tied to any
            // lifecycle.
            GlobalScope.launch { TbaDataCoroutine.run() }
        }



    }
}

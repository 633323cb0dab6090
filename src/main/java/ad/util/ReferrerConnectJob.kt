/*
 * Reads the Play install referrer, uploads it with install timestamps and device details, and
 * turns the referrer text into a one-letter source tag. connect runs ReferrerRequestJob.run under
 * a 15-second limit. On timeout it closes the shared client in InstallReferrerState and, while
 * referrerCount allows, launches itself again after 5 seconds. run turns the callback-based
 * connection into a suspend call and stores the client in InstallReferrerState so connect can
 * close it. It reads the referrer from that client and closes it at the end.
 */
package ad.util

import android.os.Build
import android.webkit.WebSettings
import com.lorvotia.vpn.app.AnalyticsHelper
import com.lorvotia.vpn.app.LorvotiaApp
import com.lorvotia.vpn.app.InstallReferrerState
import com.lorvotia.vpn.app.UploadPayloads
import com.galleno.lorvotia.bean.DamTba
import com.android.installreferrer.api.InstallReferrerClient
import device.DeviceInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class ReferrerConnectJob {
    suspend fun connect() {
        val job = withTimeoutOrNull(15000L) {
            ReferrerRequestJob().run()
        }
        // withTimeoutOrNull returns null only on timeout, and run returns Unit. Any run that
        // finishes, including one that returned early after a failed connection, ends here with no
        // retry.
        if (job != null) return
        delay(5000)
        val count = InstallReferrerState.referrerCount
        // Each retry raises referrerCount by one, so starting from 0 this allows four retries
        // (counts 0 to 3) before the client is just closed.
        if (count > 3) {
            InstallReferrerState.referrerClient.endConnection()
        } else {
            // The timed-out attempt's client is closed before the retry replaces it.
            InstallReferrerState.referrerClient.endConnection()
            InstallReferrerState.referrerCount++
            GlobalScope.launch {
                this@ReferrerConnectJob.connect()
            }
        }
    }

    class ReferrerRequestJob {
        suspend fun run() {
            val success = suspendCancellableCoroutine<Boolean> { continuation ->
                val application = LorvotiaApp.AppHolder.instance
                val client: InstallReferrerClient = InstallReferrerClient.newBuilder(application).build()
                // The client is stored before connecting so a timeout in connect can still reach
                // it through InstallReferrerState and end it.
                InstallReferrerState.referrerClient = client
                try {
                    client.startConnection(InstallReferrerCallback(continuation))
                } catch (_: Exception) {
                    InstallReferrerState.referrerClient.endConnection()
                    continuation.resume(false) {}
                }
            }
            if (!success) return


            // "refer_request" is written only after a successful connection, before the referrer
            // is read.
            LorvotiaApp.AppHolder.mmkv.encode("refer_request", true)

            val client = InstallReferrerState.referrerClient
            val response = client.installReferrer
            val result: String = response.installReferrer

            DeviceInfo.logMessage("dam_referrer_log", "refer result：$result")

            val tba = DamTba.INSTALL
            val referrerClient = InstallReferrerState.referrerClient
            val response1 = referrerClient.installReferrer
            // The base payload gets the referrer string, install version, the WebView user agent,
            // the stored "google_limit" value and the client-side and server-side click and
            // install-begin times in seconds.
            val baseJson = UploadPayloads.buildBasePayload(System.currentTimeMillis())
            baseJson.addProperty("gavin", "sa")
            baseJson.addProperty("salon", "build/${Build.ID}")
            baseJson.addProperty("have", response1.installReferrer)
            baseJson.addProperty("pollux", response1.installVersion)
            baseJson.addProperty(
                "derby", WebSettings.getDefaultUserAgent(
                    LorvotiaApp.AppHolder.instance
                )
            )

            val ga_id = LorvotiaApp.AppHolder.mmkv.decodeString("google_limit", "")!!
            baseJson.addProperty("clergy", ga_id)


            baseJson.addProperty("lubell", response1.referrerClickTimestampSeconds)
            baseJson.addProperty("quito", response1.installBeginTimestampSeconds)
            baseJson.addProperty(
                "ingrate",
                response1.referrerClickTimestampServerSeconds
            )
            baseJson.addProperty(
                "effluvia",
                response1.installBeginTimestampServerSeconds
            )
            // firstInstallTime and lastUpdateTime are epoch milliseconds. getPackageInfo throws
            // NameNotFoundException if that package is not installed.
            baseJson.addProperty(
                "hausa",
                LorvotiaApp.AppHolder.instance.packageManager.getPackageInfo(
                    "com.lorvotia.ufo.sugerhigh",
                    0
                ).firstInstallTime
            )
            baseJson.addProperty(
                "rubble",
                LorvotiaApp.AppHolder.instance.packageManager.getPackageInfo(
                    "com.lorvotia.ufo.sugerhigh",
                    0
                ).lastUpdateTime
            )
            tba.uploadRealTimeData(baseJson, true)


            // Referrers from ad networks switch the user into referrer mode
            if (result.isNotEmpty()) {
                // The match is by substring, so any one of the five markers anywhere in the
                // referrer sets referrer_mode to true. An empty referrer leaves referrer_mode as
                // it was.
                if (result.contains("fb4a") || result.contains("gclid") || result.contains("not%20set") || result.contains(
                        "adjust"
                    ) || result.contains("youtubeads")
                ) {
                    LorvotiaApp.AppHolder.mmkv.encode("referrer_mode", true)
                    DeviceInfo.logMessage("dam_referrer_log", "current user is jijin")
                } else {
                    LorvotiaApp.AppHolder.mmkv.encode("referrer_mode", false)
                    DeviceInfo.logMessage("dam_referrer_log", "current user is check")
                }
            }

            // The first matching branch wins. "utm_source=google&gclid=x" gives "a", encoded
            // "not%20set" gives "a", literal "not set" gives "h", and "" gives "f" because no
            // contains check matches an empty string.
            val element = if (result.contains("gclid") || result.contains("not%20set") || result.contains(
                    "youtubeads"
                )
            ) "a"
            else if (result.contains("adjust")) "g"
            else if (result.contains("fb4a")) "b"
            else if (result.contains("not set")) "h"
            else if (result.contains("bytedance")) "c"
            else if (result.contains("organic")) "d"
            else if (result.isEmpty()) "f"
            else "e"

            // The same tag goes to the real-time upload and to the analytics user property
            // "dam_place".
            DamTba.USER.uploadRealTimeData(
                UploadPayloads.buildTaggedPayload("dam_place", element),
                true
            )
            AnalyticsHelper.analytics.setUserProperty("dam_place", element)
            DeviceInfo.logMessage("lorvotia_firebase_log", "userProperty:dam_place,$element")

            InstallReferrerState.referrerClient.endConnection()

        }
    }

}

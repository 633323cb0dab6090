/*
 * Runs the startup sequence for tracking data. It restarts the server-pool fetch and fills missing
 * identifiers in MMKV. It then starts referrer and clock-configuration work, records the user's
 * country and schedules first-open uploads. Finally it flushes every stored DamTba queue.
 * distinct_id and google_id are written before the clock fetch is launched, because that request
 * reads them back. Background jobs run in GlobalScope and are not awaited, so run returns before
 * they finish.
 */
package ad.util

import adid.AdvertisingIdFetcher
import com.lorvotia.vpn.app.AnalyticsHelper
import com.lorvotia.vpn.app.ClockPrefs
import com.lorvotia.vpn.app.LorvotiaApp
import com.lorvotia.vpn.app.InstallReferrerState
import com.lorvotia.vpn.app.ServerPool
import com.lorvotia.vpn.app.UploadPayloads
import com.galleno.lorvotia.bean.DamTba
import com.google.android.gms.internal.measurement.y1_2
import device.DeviceInfo
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object TbaDataCoroutine {

    /**
     * 开启整合协程
     */
    suspend fun run() {
        // The old job is cancelled before it is replaced, so ServerPool.scope only ever tracks one
        // fetch job.
        ServerPool.scope?.cancel()
        ServerPool.scope = GlobalScope.launch { ServerPoolFetchJob().run() }

        // 初始化 distinctId
        if (DeviceInfo.getDistinctId().isEmpty()) {
            // distinct_id is made only once. Later runs find it non-empty and keep it.
            val originId: String
            if (DeviceInfo.getAndroidId().isEmpty()) {
                DeviceInfo.logMessage("dam_clock_log", "androidId is empty")
                // With no Android ID, a random UUID is used, and it lasts only as long as the
                // stored value.
                originId = UUID.randomUUID().toString()
            } else {
                DeviceInfo.logMessage("dam_clock_log", "androidId is not empty")
                val androidId = DeviceInfo.getAndroidId()
                val pkg = LorvotiaApp.AppHolder.getInstance()
                val packageManager = pkg.packageManager
                val packageInfo =
                    packageManager.getPackageInfo(
                        "com.lorvotia.ufo.sugerhigh",
                        0
                    )
                val firstInstallTime = packageInfo.firstInstallTime
                // The id is the Android ID with the install time appended, e.g. "abc" and 12345
                // give "abc12345".
                originId = androidId + firstInstallTime
            }
            // The id is written before it is logged, so the log reads back the stored value.
            LorvotiaApp.AppHolder.getMmkv().encode("distinct_id", originId)
            DeviceInfo.logMessage(
                "dam_clock_log",
                "make distinctId is ${DeviceInfo.getDistinctId()}"
            )
        }

        // 初始化 referrer
        val geminiMode = LorvotiaApp.AppHolder.getMmkv().decodeBool("referrer_mode", false)
        // Once referrer_mode is stored as true, no more referrer connections are attempted.
        if (geminiMode) DeviceInfo.logMessage("dam_referrer_log", "current is user mode")
        else {
            // Each run increments referrerCount and launches a connect while the count is 3 or
            // less. From 0 that gives four attempts, and a later run ends the client connection
            // instead.
            if (InstallReferrerState.referrerCount > 3) InstallReferrerState.referrerClient.endConnection()
            else {
                InstallReferrerState.referrerCount += 1
                GlobalScope.launch { ReferrerConnectJob().connect() }
            }
        }

        // 初始化 google_id
        if (DeviceInfo.getGoogleId().isEmpty()) {
            // runCatching turns any failure into null, so an empty google_id is stored and the
            // empty check retries on the next run.
            val idInfo = runCatching { AdvertisingIdFetcher.getInfo(LorvotiaApp.AppHolder.getInstance()) }.getOrNull()
            val googleId = idInfo?.id ?: ""
            LorvotiaApp.AppHolder.getMmkv().encode("google_id", googleId)
        }

        // 初始化 google_limit
        val googleLimit = LorvotiaApp.AppHolder.getMmkv().decodeString("google_limit", "")!!
        if (googleLimit.isEmpty()) {
            // A limited-tracking flag gives "extract". No limit or any exception gives "bent".
            // Both are non-empty, so this lookup runs only while google_limit is unset.
            val trackStatus = try {
                val info = AdvertisingIdFetcher.getInfo(LorvotiaApp.AppHolder.getInstance())
                when {
                    info.limitAdTracking -> "extract"
                    else -> "bent"
                }
            } catch (e: Exception) {
                "bent"
            }
            LorvotiaApp.AppHolder.getMmkv().encode("google_limit", trackStatus)
        }

        // 检测 时钟请求模式
        val clockMode = LorvotiaApp.AppHolder.getMmkv().decodeBool("clock_request", false)
        // With clock_request unset or false, a new ClockFetchCoroutine job replaces any earlier
        // one. Otherwise only the stored clock_mode (default true) is logged.
        if (!clockMode) {
            DeviceInfo.logMessage("dam_clock_log", "default clock is user mode")
            ClockPrefs.scope?.cancel()
            ClockPrefs.scope = GlobalScope.launch { ClockFetchCoroutine.run() }
        } else DeviceInfo.logMessage(
            "dam_clock_log",
            "current mode:${
                LorvotiaApp.AppHolder.getMmkv().decodeBool("clock_mode", true)
            }"
        )

        // 初始化用户信息
        if (LorvotiaApp.AppHolder.getMmkv().decodeString("dam_user") == null) {
            // The country comes from the default Locale, e.g. "US", and is stored once because of
            // the null check.
            val state = Locale.getDefault().country
            DeviceInfo.logMessage("lorvotia_firebase_log", "dam_user:$state")
            LorvotiaApp.AppHolder.getMmkv().encode("dam_user", state)

            // 发送 国别用户信息
            val measurement = AnalyticsHelper.analytics.a
            measurement.b(y1_2(measurement, null, "dam_user", state, false))
            // The same country value is also uploaded at once as a tagged "dam_user" payload.
            DamTba.USER.uploadRealTimeData(
                UploadPayloads.buildTaggedPayload(
                    "dam_user",
                    state
                ), true
            )
            AnalyticsHelper.logEvent(null, "dam_firstAPP")
        }

        // 发送 首次打开事件
        if (LorvotiaApp.AppHolder.getMmkv()
                .decodeBool("first_open", true)
        ) {
            // Starting the counter at 1 gives five first_open uploads. This runs while first_open
            // reads true, which is the default when the key is unset.
            val counter = Ref.IntRef()
            counter.element = 1
            GlobalScope.launch { FirstOpenUploadCoroutine.run(counter) }
        }

        // 上传所有本地数据
        DamTba.FIRST_OPEN.uploadLocalhostData()
        DamTba.INSTALL.uploadLocalhostData()
        DamTba.USER.uploadLocalhostData()
        DamTba.SESSION_START.uploadLocalhostData()
        DamTba.SESSION.uploadLocalhostData()
        DamTba.FIREBASE.uploadLocalhostData()
        DamTba.ADMOB.uploadLocalhostData()
    }
}

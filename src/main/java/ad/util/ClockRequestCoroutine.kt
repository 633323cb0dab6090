/*
 * Builds a GET URL carrying URL-encoded device and app fields, then suspends until
 * TextFetchCallback resumes it with the response text. Every call uses a fresh OkHttp client and
 * is enqueued through FirebasePerfOkHttpClient. Any exception while setting up the call resumes
 * with an empty string, which ClockFetchCoroutine treats as a failure and retries.
 */
package ad.util

import android.os.Build
import com.lorvotia.vpn.app.LorvotiaApp
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.internal.connection.RealCall as HttpCall
import device.DeviceInfo
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest
import kotlinx.coroutines.suspendCancellableCoroutine

internal object ClockRequestCoroutine {

    /**
     * 请求时钟配置
     */
    suspend fun run(): String = suspendCancellableCoroutine { cont ->
        // 整理便携信息
        val oem = DeviceInfo.urlEncode(Build.MODEL)
        val distinctId = DeviceInfo.urlEncode(DeviceInfo.getDistinctId())
        val pkgName = DeviceInfo.urlEncode(LorvotiaApp.AppHolder.getInstance().packageName)
        // The version sent is the fixed string "1.2.0", not a value read from the installed
        // package.
        val verName = DeviceInfo.urlEncode("1.2.0")
        val sdkVer = DeviceInfo.urlEncode(Build.VERSION.SDK)
        val googleId = DeviceInfo.urlEncode(DeviceInfo.getGoogleId())
        val androidId = DeviceInfo.urlEncode(DeviceInfo.getAndroidId())
        val simOperator2 = DeviceInfo.urlEncode(DeviceInfo.getSimOperator2())
        val nowTime = DeviceInfo.urlEncode(System.currentTimeMillis().toString())
        // The query is built in three pieces joined as begin, center, end. nowTime is the current
        // millisecond time, so two calls never send the same URL.
        val begin = "?bose=$distinctId&loire=$nowTime"
        val center = "&addition=$oem&ethos=$pkgName&geminate=$sdkVer"
        val end =
            "&drink=$googleId&curdle=$androidId&journal=${DeviceInfo.urlEncode("hampton")}&meander=$verName&mcbride=$simOperator2"
        val url =
            "https://clock.example/api/wac$begin$center$end"

        // The third RealCall argument is OkHttp's forWebSocket flag, and false makes this an
        // ordinary HTTP call.
        try {
            FirebasePerfOkHttpClient.enqueue(
                HttpCall(
                    HttpClient.Builder().build(),
                    HttpRequest.Builder().url(url).method("GET", null).build(),
                    false
                ),
                TextFetchCallback(cont)
            )
        } catch (e: Exception) {
            // Setup failures resume with "" and an empty cancellation handler, so the caller
            // always gets a string and never an exception.
            cont.resume("") {}
        }
    }
}

/*
 * Repeatedly uploads a real-time first_open payload, one every 10 seconds, while the caller's
 * shared counter is below 6. The caller's start value sets how many uploads happen.
 * TbaDataCoroutine starts it at 1, giving uploads at counts 1 to 5 over about 50 seconds.
 */
package ad.util

import com.lorvotia.vpn.app.UploadPayloads
import com.galleno.lorvotia.bean.DamTba
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal object FirstOpenUploadCoroutine {

    /**
     * 保存首次启动用户的追踪信息
     */
    suspend fun run(counter: Ref.IntRef) {
        while (counter.element < 6) {
            val prefs = UploadPayloads.buildBasePayload(System.currentTimeMillis())
                .apply { addProperty("gavin", "first_open") }
            DamTba.FIRST_OPEN.uploadRealTimeData(
                prefs,
                true
            )
            delay((1000 * 10).toLong())
            counter.element++
        }
    }
}

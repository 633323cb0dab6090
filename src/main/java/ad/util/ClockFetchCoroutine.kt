/*
 * Fetches the clock configuration with a 12-second limit and passes the text to
 * ClockPrefs.updateClockMode. On an empty result it cancels ClockPrefs.scope and relaunches
 * itself, counting attempts in ClockPrefs.clockState.
 */
package ad.util

import com.lorvotia.vpn.app.ClockPrefs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal object ClockFetchCoroutine {

    /**
     * 获取时钟配置
     */
    suspend fun run() {
        var content = ""
        // 1000 * 12 = 12000 ms. On timeout the block yields null and content stays empty, so a
        // timeout is handled like a failed request.
        withTimeoutOrNull(1000 * 12) {
            content = ClockRequestCoroutine.run()
        }
        // 获取配置如果失败，则重试
        if (content.isEmpty()) {
            // Each empty result below 4 increments clockState and relaunches. At 4 or more, the
            // empty string falls through to updateClockMode.
            if (ClockPrefs.clockState < 4) {
                ClockPrefs.clockState++
                ClockPrefs.scope?.cancel()
                // The retry starts at once in GlobalScope and this call returns, so there is no
                // delay between attempts.
                ClockPrefs.scope = GlobalScope.launch { run() }
                return
            }
        }
        ClockPrefs.updateClockMode(content)
    }
}

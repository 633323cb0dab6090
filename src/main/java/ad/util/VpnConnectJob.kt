/*
 * Polls VpnController.ignoreStateChange every second for up to 14 seconds until it turns false. If
 * the flag is still true after that, the VPN is stopped.
 */
package ad.util

import com.lorvotia.vpn.app.VpnController
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal class VpnConnectJob {
    suspend fun connect() {
        withTimeoutOrNull(14000L) {
            VpnStatusJob().run()
        }
        if (VpnController.ignoreStateChange) {
            VpnController.stopVpn()
            VpnController.ignoreStateChange = true
        }
    }

    class VpnStatusJob {
        suspend fun run() {
            while (true) {
                if (!VpnController.ignoreStateChange) break
                delay(1000)
            }
        }
    }
}

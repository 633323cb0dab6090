/*
 * The steps run in sequence inside one coroutine: stopVpn returns first, fillProgress then
 * suspends the block until the bar reads 100, and only then is the ad requested. routeToResult
 * runs from the ad's completion lambda, not straight after showAd.
 */
package app.lorvotia.ui

import com.galleno.lorvotia.bean.DamAd
import com.galleno.lorvotia.ui.MainActivity
import com.lorvotia.vpn.app.DamAdManager
import com.lorvotia.vpn.app.VpnController
import kotlinx.coroutines.CoroutineScope

/**
 * The disconnect that ConnectClickListener launches in MainActivity's lifecycleScope: stops the VPN,
 * shows the CONNECT ad as show_home_disconnect, then the result screen.
 */
// Kotlin takes no receiver type as a supertype; on the JVM this is the same block type launch takes.
class DisconnectTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VpnController.stopVpn()
        // The bar fills in about 2 s, time for the DISCONNECTED broadcast to reach the screen.
        activity.fillProgress(20)
        // CONNECT is shared with other showings, so its name is set right before this one.
        DamAd.CONNECT.showedName = DamAd.show_home_disconnect
        DamAdManager.showAd(DamAd.CONNECT, activity, null) { MainActivity.routeToResult(activity) }
    }
}

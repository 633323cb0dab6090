/*
 * Reads VpnController's state and current server when its views are set up and shows the result.
 * Each resume names and shows the result ad, and back shows the CONNECT ad before leaving.
 */
package com.galleno.lorvotia.ui

import app.lorvotia.ui.BackClickListener
import app.lorvotia.ui.ResultBackLambda
import app.lorvotia.ui.ViewBindingActivity
import com.galleno.lorvotia.bean.DamAd
import com.galleno.lorvotia.bean.ServerState
import com.lorvotia.ufo.sugerhigh.R
import com.lorvotia.vpn.app.DamAdManager
import com.lorvotia.vpn.app.VpnController
import databinding.ActivityResultBinding

/** Tells whether the last connect or disconnect left the VPN connected, and to which server. */
class LorvotiaResultAc : ViewBindingActivity<ActivityResultBinding>() {
    companion object {
        @JvmStatic
        fun goBack(activity: LorvotiaResultAc) {
            activity.finish()
        }
    }

    override fun inflateBinding(): ActivityResultBinding {
        return ActivityResultBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val server = VpnController.currentServer
        binding.resultText.setText(if (connected()) R.string.connected else R.string.disconnected)
        binding.serverFlag.setImageResource(server.icon)
        binding.serverName.text = server.city
    }

    override fun initListeners() {
        binding.backButton.setOnClickListener(BackClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // connected() is read again here, so the ad name follows the state at resume, not at
        // creation.
        DamAd.VPN_RESULT.showedName = if (connected()) DamAd.show_result_connect else DamAd.show_result_disconnect
        // Posted, so that the ad is shown once the screen has reached RESUMED.
        binding.adFrame.post { DamAdManager.showAd(DamAd.VPN_RESULT, this, binding.adFrame) {} }
    }

    /**
     * super is not called, so the key by itself never closes the screen; what follows is left to
     * the ad call and ResultBackLambda.
     */
    override fun onBackPressed() {
        DamAd.CONNECT.showedName = DamAd.show_back
        DamAdManager.showAd(DamAd.CONNECT, this, null, ResultBackLambda(this))
    }

    private fun connected() = VpnController.state == ServerState.CONNECTED
}

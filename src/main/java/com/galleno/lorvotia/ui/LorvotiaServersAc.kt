/*
 * Builds one row per server by hand into serverList. The check mark follows checkSame against
 * MainActivity.selectedServer, and each row's click captures its own server.
 */
package com.galleno.lorvotia.ui

import android.content.Intent
import app.lorvotia.ui.ServersBackListener
import app.lorvotia.ui.ViewBindingActivity
import com.galleno.lorvotia.bean.Server
import com.google.gson.Gson
import com.lorvotia.vpn.app.VpnController
import databinding.ActivityServersBinding
import databinding.ItemServerBinding

/**
 * Lists the smart server and VpnController.loadServers(). A tap hands the server back to
 * MainActivity as JSON under MainActivity.EXTRA_SERVER; back returns without a choice.
 */
class LorvotiaServersAc : ViewBindingActivity<ActivityServersBinding>() {

    override fun inflateBinding(): ActivityServersBinding {
        return ActivityServersBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val servers = listOf(VpnController.createSmartServer()) + VpnController.loadServers()
        for (server in servers) {
            // The parent is passed so the row gets its layout params, with attach false so inflate
            // returns the row itself, which addView then adds.
            val item = ItemServerBinding.inflate(layoutInflater, binding.serverList, false)
            item.serverFlag.setImageResource(server.icon)
            item.serverName.text = server.city
            item.serverCheck.isChecked = server.checkSame(MainActivity.selectedServer)
            item.root.setOnClickListener { choose(server) }
            binding.serverList.addView(item.root)
        }
    }

    override fun initListeners() {
        binding.backButton.setOnClickListener(ServersBackListener(this))
    }

    private fun choose(server: Server) {
        // MainActivity.onActivityResult accepts only RESULT_OK with this extra and rebuilds the
        // server with Gson.fromJson, so both sides must stay in step.
        setResult(RESULT_OK, Intent().putExtra(MainActivity.EXTRA_SERVER, Gson().toJson(server)))
        finish()
    }
}

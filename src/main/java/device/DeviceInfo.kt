/*
 * Gathers device and app identifiers from the app's MMKV store, system settings and the telephony
 * service. Its functions are @JvmStatic on a singleton object, so Java code can call them without
 * going through the instance.
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

import com.lorvotia.vpn.app.LorvotiaApp
import com.lorvotia.vpn.app.VpnController
import com.galleno.lorvotia.bean.ServerState

import java.net.URLEncoder

object DeviceInfo {
    @JvmField val instance = this

    // 获取IP：已连接时为服务器IP，否则为保存的本机IP
    @JvmStatic
    fun getIpAddress(): String {
        return if (VpnController.state == ServerState.CONNECTED) {
            VpnController.currentServer.ip
        } else {
            LorvotiaApp.mmkv.getString("phone_ip", "0.0.0.0")!!
        }
    }

    // URL编码
    @JvmStatic
    fun urlEncode(name: String): String {
        return URLEncoder.encode(name, "UTF-8")
    }

    // 调试日志（空实现，不输出任何内容）
    @JvmStatic
    fun logMessage(tag: String?, msg: String) {
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String {
        // Falls back to an empty string when the settings lookup yields null.
        return Settings.Secure.getString(
            LorvotiaApp.app.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }

    @JvmStatic
    fun getDistinctId(): String {
        // Empty when no distinct_id has been stored.
        return LorvotiaApp.mmkv.getString("distinct_id", "")!!
    }

    @JvmStatic
    fun getGoogleId(): String {
        return LorvotiaApp.mmkv.getString("google_id", "")!!
    }

    @JvmStatic
    fun getSimOperator2(): String {
        val telephonyManager =
            LorvotiaApp.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
// 获取SIM卡的运营商代码（MCC+MNC）
        val imsi = telephonyManager.simOperator
        return imsi

    }

}

/*
 * A splash screen that animates a progress bar while four ad slots preload, then shows the loading
 * ad and moves on to MainActivity once it closes. Each entry logs analytics events and marks
 * whether it was a cold or hot start. All the work runs in one coroutine stored in loadingJob,
 * which onStop cancels.
 */
package com.galleno.lorvotia.ui

import ad.util.AdActivityLifecycleTracker
import android.content.Intent
import android.os.PowerManager
import androidx.lifecycle.lifecycleScope
import app.lorvotia.ui.ViewBindingActivity
import com.lorvotia.vpn.app.AnalyticsHelper
import com.lorvotia.vpn.app.DamAdManager
import com.lorvotia.vpn.app.UploadPayloads
import com.galleno.lorvotia.bean.DamAd
import com.galleno.lorvotia.bean.DamTba
import databinding.ActivityLoadingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class LorvotiaLoadingAc : ViewBindingActivity<ActivityLoadingBinding>() {
    companion object{
        const val DEFAULT_ID = 0
    }
    /**
     * Holding the job lets onStop cancel the progress loop, the preloads and the pending showAd
     * together.
     */
    private var loadingJob: Job? = null

    override fun onStop() {
        super.onStop()
        loadingJob?.cancel()
    }

    override fun onBackPressed() {
        //禁用返回键
    }

    override fun inflateBinding(): ActivityLoadingBinding {
        return ActivityLoadingBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    override fun initListeners() {
        // 检查屏幕是否点亮
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // With the screen off, nothing is logged or loaded, and the activity stays open with no
        // job running.
        if (!powerManager.isScreenOn) {
            return
        }
        // 统一入口打点：每次进入 Loading 页
        AnalyticsHelper.logEvent(null, "dam_loading")

        // 冷启动：首次加载
        var coldEntryLogged = false
        if (AdActivityLifecycleTracker.allowLoading) {
            // 首次，冷启动
            DamTba.SESSION_START.uploadRealTimeData(UploadPayloads.buildBasePayload(System.currentTimeMillis()).apply { addProperty("gavin", "session_start") }, true)
            // 独立事件：冷启动进入广告页
            AnalyticsHelper.logEvent(null, "dam_cold")
            coldEntryLogged = true
        }
        if (!coldEntryLogged) {
            // 独立事件：热启动进入广告页
            AnalyticsHelper.logEvent(null, "dam_hot")
        }
        // 事件：开屏进入广告位第一次
        AnalyticsHelper.logEvent(null, "dam_enter_1")

        // lifecycleScope runs these children on the main thread, so the four count++ calls cannot
        // interleave.
        loadingJob = lifecycleScope.launch {
            var count = 0
            // This block ends when all five children finish, or after 15000 ms when the rest are
            // cancelled; showAd runs in either case.
            withTimeoutOrNull(15000L) {
                launch {
                    while (binding.progressBar.progress < 100) {
                        binding.progressBar.progress += 1
                        // 当进度跳过20%并且广告加载完成时，将延迟时间改为15ms
                        val delayTime = if (binding.progressBar.progress >= 20 && count == 4) 15L else 150L
                        delay(delayTime)
                    }
                }
                launch {
                    val job1 = DamAdManager.loadAd(DamAd.LOADING)
                    // A null job means nothing to wait for, so that slot counts as done right
                    // away.
                    job1?.join()
                    count++
                }
                launch {
                    val job2 = DamAdManager.loadAd(DamAd.VPN_RESULT)
                    job2?.join()
                    count++
                }
                launch {
                    val job3 = DamAdManager.loadAd(DamAd.VPN_HOME)
                    job3?.join()
                    count++
                }
                launch {
                    val job4 = DamAdManager.loadAd(DamAd.CONNECT)
                    job4?.join()
                    count++
                }
            }
            DamAdManager.showAd(DamAd.LOADING, this@LorvotiaLoadingAc, null) {
                //广告关闭回调
                if (!AdActivityLifecycleTracker.wasBackgrounded) {
                    // pendingLoad or wasBackgrounded suppresses navigation; when backgrounded, the
                    // activity is not finished either.
                    if (!AdActivityLifecycleTracker.pendingLoad) {
                        val nextIntent = Intent(this@LorvotiaLoadingAc, MainActivity::class.java)
                        startActivity(nextIntent)
                    }
                    finish()
                }
            }
        }
    }
}

/*
 * Each constant posts JSON events under its own name and keeps failed payloads in a per-constant
 * store string, keyed "TBA_<name>" in the key-value store returned by LorvotiaApp.getMmkv(), as a
 * JSON array of TbaCache. A real-time upload retries once after 10 seconds and then falls back to
 * that store. uploadLocalhostData repeats itself every 65 seconds. Each pass drops entries 3 or
 * more days old, takes at most 25, removes them from the store before posting, and re-saves them
 * on network failure. The @Synchronized methods lock on the enum constant around each
 * read-modify-write of the stored array.
 */
package com.galleno.lorvotia.bean

import com.lorvotia.vpn.app.LorvotiaApp
import com.lorvotia.vpn.app.UploadPayloads
import com.google.gson.Gson
import com.google.gson.JsonObject
import device.DeviceInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.io.StringWriter
import kotlin.math.abs

enum class DamTba {
    ADMOB,
    FIREBASE,
    FIRST_OPEN,
    INSTALL,
    SESSION,
    USER,
    SESSION_START,
    ;

    /**
     * first=true marks the initial attempt: an IOException waits 10s and calls again with
     * first=false, and a failure of that second call is cached instead. Non-200 responses are
     * neither retried nor cached.
     */
    fun uploadRealTimeData(json: JsonObject, first: Boolean){
        val gs = Gson()
        val stringWriter = StringWriter()
        val jsonWriter = gs.newJsonWriter(stringWriter)
        gs.toJson(json, jsonWriter)
        val uploadData = stringWriter.toString()
        UploadPayloads.postUpload(name, uploadData, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                DeviceInfo.logMessage("dam_tba_log", "$name real time upload fail,delay 10s")
                GlobalScope.launch {
                    // a failed retry is stored for the cache upload loop
                    if (!first){
                        saveCaches(arrayListOf(TbaCache(uploadData, System.currentTimeMillis())))
                        // FIRST_OPEN's flag is set to false once the payload is cached, just as it
                        // is on a 200 response.
                        if (this@DamTba == FIRST_OPEN){
                            LorvotiaApp.getMmkv().putBoolean("first_open", false)
                        }
                    }else{
                        delay(10000)
                        uploadRealTimeData(json, false)
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only the status code is read afterwards, so the response is closed at once, and
                // only 200 counts as success.
                response.close()
                if (response.code == 200){
                    if (this@DamTba == FIRST_OPEN){
                        LorvotiaApp.getMmkv().putBoolean("first_open", false)
                    }
                    val sb = StringBuilder()
                    sb.append(name)
                    // For FIREBASE and USER the log line also includes the payload's "gavin"
                    // value.
                    if (this@DamTba == FIREBASE || this@DamTba == USER){
                        sb.append(" ")
                        sb.append(json.get("gavin"))
                    }
                    sb.append(" real time upload success")
                    DeviceInfo.logMessage("dam_tba_log", "$sb")
                }
            }
        })
    }

    fun getTbaCaches(): String {
        // An empty string means nothing is stored, and caches() returns an empty list for it.
        return LorvotiaApp.getMmkv().getString("TBA_$name", "")!!
    }

    fun setTbaCaches(value: String) {
        LorvotiaApp.getMmkv().putString("TBA_$name", value)
    }

    /**
     * Each stored element needs a "data" string and a "time" long, and malformed JSON throws out
     * of this method and every caller.
     */
    private fun caches(): ArrayList<TbaCache> {
        val jdata = getTbaCaches()
        return if (jdata.isNotEmpty()){
            val ac = ArrayList<TbaCache>()
            val arr= JSONArray(jdata)
            val l = arr.length()
            for (i in 0 until l){
                val obj = arr.getJSONObject(i)
                val data = obj.getString("data")
                val time = obj.getLong("time")
                ac.add(TbaCache(data, time))
            }
            ac
        }else{
            arrayListOf()
        }
    }

    // keeps only the stored caches that were not part of the given upload
    @Synchronized
    private fun checkSameCaches(usedList: java.util.ArrayList<TbaCache>) {
        val ls = ArrayList<TbaCache>()
        for (localCache in caches()) {
            var isContain = false
            for (removeItem in usedList)
                // Entries are matched by time alone, so any stored entry sharing an uploaded
                // entry's millisecond is dropped too.
                if (localCache.time == removeItem.time)
                    isContain = true
            if (!isContain)
                ls.add(localCache)
        }
        val jdata = Gson().toJson(ls)
        setTbaCaches(jdata)
    }

    @Synchronized
    private fun clean3DayCaches(){
        val ls = ArrayList<TbaCache>()
        val now = System.currentTimeMillis()
        for (item in caches()){
            try {
                // Integer division by one day: 2.9 days gives 2 and is kept, 3.0 days gives 3 and
                // is dropped, and abs ages future timestamps the same way.
                val sub = abs(now - item.time)
                val subDay = sub/(1000*60*60*24L)
                if (subDay < 3)
                    ls.add(item)
            }catch (t: Throwable){
                // entry is skipped
            }
        }
        val jdata = Gson().toJson(ls)
        setTbaCaches(jdata)
    }

    private fun getCaches(): ArrayList<TbaCache> {
        // The store is pruned first, so the batch never holds entries 3 or more days old.
        clean3DayCaches()
        val ls = ArrayList<TbaCache>()
        for (item in caches()){
            ls.add(item)
            if (ls.size >= 25) break
        }
        return ls
    }

    @Synchronized
    fun saveCaches(caches: ArrayList<TbaCache>) {
        val ls = ArrayList<TbaCache>()
        ls.addAll(caches())
        ls.addAll(caches)
        setTbaCaches(Gson().toJson(ls))
        DeviceInfo.logMessage("dam_tba_log", "$name upload fail,save to localhost")
    }

    fun uploadLocalhostData() {
        val jarr = JSONArray()
        val upDatas: ArrayList<TbaCache> = getCaches()
        // With nothing cached, no request is made and the check repeats in 65s.
        if (upDatas.size == 0) {
            DeviceInfo.logMessage("dam_tba_log", "$name no localhost data,delay 65s again check")
            GlobalScope.launch {
                delay(65 * 1000)
                uploadLocalhostData()
            }
            return
        }
        for (item in upDatas)
            // Every cached data string must parse as a JSON object, and the body is an array of
            // them.
            jarr.put(JSONObject(item.data))
        // The batch leaves the store before posting, and saves made during the request stay
        // stored.
        checkSameCaches(upDatas)
        val uploadData = jarr.toString()
        UploadPayloads.postUpload(name, uploadData, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                GlobalScope.launch {
                    DeviceInfo.logMessage("dam_tba_log", "$name cache upload fail,delay 65s")
                    // Re-saved entries keep their original time, so they still expire 3 days after
                    // first saving.
                    saveCaches(upDatas)
                    delay(65 * 1000)
                    uploadLocalhostData()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                response.close()
                GlobalScope.launch {
                    // On a non-200 code the batch, already removed, is not saved again, and both
                    // outcomes schedule the next pass.
                    if (response.code == 200){
                        DeviceInfo.logMessage("dam_tba_log", "$name cache upload success")
                    }
                    delay(65 * 1000)
                    uploadLocalhostData()
                }
            }
        })
    }
}

/*
 * Builds the JSON bodies for uploads and posts them. buildBasePayload puts device fields under
 * implant, system fields under shove and app fields under wick, along with the caller's time.
 * buildTaggedPayload and AnalyticsHelper.logEvent add an event name under gavin plus their own
 * data. postUpload sends a body as a JSON POST and reports through the given OkHttp callback.
 */
package com.lorvotia.vpn.app;

import android.os.Build;
import android.util.DisplayMetrics;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import device.DeviceInfo;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.connection.RealCall;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

public final class UploadPayloads {
    public static JsonObject buildBasePayload(long time) {
        JsonObject root = new JsonObject();
        JsonObject devicePart = new JsonObject();
        // Language and country are joined by an underscore, for example en_US; a locale with no
        // country gives en_.
        devicePart.addProperty("muenster", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        devicePart.addProperty("loanword", Build.BRAND);
        DisplayMetrics displayMetrics = LorvotiaApp.AppHolder.getInstance().getResources().getDisplayMetrics();
        // Width and height in pixels are joined by *, such as 1080*2400.
        devicePart.addProperty("moriarty", displayMetrics.widthPixels + "*" + displayMetrics.heightPixels);
        devicePart.addProperty("winnie", DeviceInfo.getIpAddress());
        devicePart.addProperty("curdle", DeviceInfo.getAndroidId());
        devicePart.addProperty("wacky", Build.BRAND);
        Boolean bool = Boolean.FALSE;
        devicePart.add("nice", bool == null ? JsonNull.INSTANCE : new JsonPrimitive(bool));
        root.add("implant", devicePart);
        JsonObject systemPart = new JsonObject();
        systemPart.addProperty("addition", Build.MODEL);
        systemPart.addProperty("juror", Build.VERSION.SDK_INT);
        systemPart.addProperty("drink", DeviceInfo.getGoogleId());
        systemPart.addProperty("bose", DeviceInfo.getDistinctId());
        systemPart.addProperty("meander", "1.2.0");
        systemPart.addProperty("abstruse", Build.CPU_ABI2);
        systemPart.addProperty("notebook", Locale.getDefault().getCountry());
        systemPart.addProperty("geminate", Build.VERSION.SDK);
        // time zone offset in hours
        systemPart.addProperty("tidbit", Calendar.getInstance(Locale.getDefault()).get(15) / 3600000);
        // A fresh random UUID on every call, so each payload carries its own.
        systemPart.addProperty("spindly", UUID.randomUUID().toString());
        root.add("shove", systemPart);
        JsonObject appPart = new JsonObject();
        appPart.addProperty("mcbride", DeviceInfo.getSimOperator2());
        appPart.addProperty("ethos", LorvotiaApp.AppHolder.getInstance().getPackageName());
        appPart.addProperty("journal", "hampton");
        // The caller's time, in the milliseconds that logEvent and buildTaggedPayload pass from
        // System.currentTimeMillis.
        appPart.addProperty("loire", time);
        root.add("wick", appPart);
        return root;
    }

    public static void postUpload(String name, String data, Callback callback) {
        Intrinsics.checkNotNullParameter(name, "name");
        String message = name + " current upload:" + data;
        DeviceInfo.logMessage("dam_tba_log", message);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.example/earthman/athens");
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get("application/json;charset=utf-8");
        } catch (IllegalArgumentException e) {
            // an unparsable media type is sent as null
        }
        requestBuilder.method("POST", RequestBody.create(mediaType, data));
        Request request = requestBuilder.build();
        // A new client is built for every upload, with a logger at BODY level, so each request and
        // response body is written to the log.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.interceptors().add(httpLoggingInterceptor);
        OkHttpClient client = new OkHttpClient(builder);
        // The call is queued, not run, so this method returns before the request finishes and the
        // outcome arrives only through callback.
        FirebasePerfOkHttpClient.enqueue(new RealCall(client, request, false), callback);
    }

    public static JsonObject buildTaggedPayload(String key, String value) {
        JsonObject basePayload = buildBasePayload(System.currentTimeMillis());
        // Unlike logEvent, the name under gavin is always ail, and the single key and value sit in
        // an object under ail.
        basePayload.addProperty("gavin", "ail");
        JsonObject tagged = new JsonObject();
        tagged.addProperty(key, value);
        basePayload.add("ail", tagged);
        return basePayload;
    }
}

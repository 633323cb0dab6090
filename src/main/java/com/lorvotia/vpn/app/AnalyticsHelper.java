/*
 * Holds the app's single FirebaseAnalytics instance, which is created when the class first loads.
 * Each logged event is sent two ways: as a JSON upload built on UploadPayloads.buildBasePayload,
 * and to the analytics instance itself. The class also supplies the ad configuration text, taken
 * from the remote key dam_ads or from a built-in Base64 default, and always returns it decoded.
 */
package com.lorvotia.vpn.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.galleno.lorvotia.bean.DamTba;
import com.google.android.gms.internal.ads.ie;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import device.DeviceInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsHelper {
    public static final FirebaseAnalytics analytics;

    static {
        ie.o().a();
        // The instance is checked again inside the lock, so threads racing on first use create and
        // store it only once. A null result after the block throws during class initialization.
        if (h7.a_2.a == null) {
            synchronized (h7.a_2.b) {
                if (h7.a_2.a == null) {
                    b7.e_2 firebaseApp = b7.e_2.b();
                    firebaseApp.a();
                    h7.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
                }
            }
        }
        FirebaseAnalytics instance = h7.a_2.a;
        Intrinsics.checkNotNull(instance);
        analytics = instance;
    }

    /** The same instance, under the name DamAd reads. */
    public static final FirebaseAnalytics firebaseAnalytics = analytics;

    /**
     * The event name goes under gavin and the bundle's entries go under hydrate. Bundle.getString
     * gives null for any value that is not a String, so such entries are sent as JSON null. A null
     * bundle yields an empty hydrate object. The same name and bundle are then passed to the
     * analytics instance and written to the device log.
     */
    public static void logEvent(Bundle bundle, String eventName) {
        DamTba tba = DamTba.FIREBASE;
        JsonObject payload = UploadPayloads.buildBasePayload(System.currentTimeMillis());
        payload.addProperty("gavin", eventName);
        JsonObject params = new JsonObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                params.addProperty(key, bundle.getString(key));
            }
        }
        payload.add("hydrate", params);
        tba.uploadRealTimeData(payload, true);
        j2_2 measurement = analytics.a;
        measurement.getClass();
        measurement.b(new x1_2(measurement, null, eventName, bundle, false));
        DeviceInfo.logMessage("lorvotia_firebase_log", "logEvent:" + eventName + "," + bundle);
    }

    public static String getAdConfig() {
        String string = ie.o().c("dam_ads");
        // TextUtils.isEmpty treats a null result like an empty one, so either case falls back to
        // the built-in text. Invalid Base64 makes decode throw, and the method then returns an
        // empty string.
        if (TextUtils.isEmpty(string)) {
            string = "ewogICAgImNsaWNrQ291bnQiOiAxMCwKICAgICJzaG93Q291bnQiOiAzMCwKICAgICJsb2FkaW5nIjogWwogICAgICAgIHsKICAgICAgICAgICAgImlkIjogImNhLWFwcC1wdWItODg0MzQ2MzQ1MTA3NjQzNi84Mzg5MDM4NTUyIiwKICAgICAgICAgICAgIm1vZGUiOiJvIiwKICAgICAgICAgICAgIm51bWJlciI6IDEKICAgICAgICB9CiAgICBdLAogICAgImNvbm5lY3QiOiBbCiAgICAgICAgewogICAgICAgICAgICAiaWQiOiAiY2EtYXBwLXB1Yi04ODQzNDYzNDUxMDc2NDM2LzQzMjM5ODYyNTQiLAogICAgICAgICAgICAibW9kZSI6ImkiLAogICAgICAgICAgICAibnVtYmVyIjogMQogICAgICAgIH0KICAgIF0sCiAgICAidnBuSG9tZSI6IFsKICAgICAgICB7CiAgICAgICAgICAgICJpZCI6ICJjYS1hcHAtcHViLTg4NDM0NjM0NTEwNzY0MzYvMzE0MDU4MTMwOSIsCiAgICAgICAgICAgICJtb2RlIjoibiIsCiAgICAgICAgICAgICJudW1iZXIiOiAxCiAgICAgICAgfQogICAgXSwKICAgICJ2cG5SZXN1bHQiOiBbCiAgICAgICAgewogICAgICAgICAgICAiaWQiOiAiY2EtYXBwLXB1Yi04ODQzNDYzNDUxMDc2NDM2LzY3MzQ1MjcxNzciLAogICAgICAgICAgICAibW9kZSI6Im4iLAogICAgICAgICAgICAibnVtYmVyIjogMQogICAgICAgIH0KICAgIF0KfQ==";
        }
        try {
            Charset forName = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(forName, "forName(charsetName)");
            byte[] bytes = string.getBytes(forName);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] decode = Base64.decode(bytes, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(data.toByteArray(\u2026UTF-8\")), Base64.DEFAULT)");
            return new String(decode, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

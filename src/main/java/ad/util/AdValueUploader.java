/*
 * Copies a paid ad value into its AdBean and sends it as one real-time upload. The bean gets the
 * current IP, value, currency code and type. A JSON payload is then built from the bean under
 * fixed keys and handed to DamTba.ADMOB.
 */
package ad.util;

import androidx.annotation.NonNull;

import com.lorvotia.vpn.app.UploadPayloads;
import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.DamTba;
import com.google.gson.JsonObject;

import adsdk.AdValueInfo;
import device.DeviceInfo;

public final class AdValueUploader {
    /**
     * Private, so the class only offers its static method.
     */
    private AdValueUploader() {
    }

    /**
     * Copies the paid value into the bean and uploads it as real-time data.
     */
    public static void uploadAdValue(@NonNull AdBean adBean, @NonNull AdValueInfo adValue) {
        // The show IP is taken now, while the load IP sent below is whatever the bean already
        // holds.
        adBean.setShowIpAddress(DeviceInfo.getIpAddress());
        adBean.setAdValues(adValue.value);
        adBean.setAdUnits(adValue.currencyCode);
        adBean.setAdType(String.valueOf(adValue.type));

        DamTba tba = DamTba.ADMOB;
        JsonObject payload = UploadPayloads.buildBasePayload(System.currentTimeMillis());
        payload.addProperty("gavin", "blandish");
        // Values are read back from the bean, so the setters above must run first.
        JsonObject data = new JsonObject();
        data.addProperty("steiner", adBean.getAdValues());
        data.addProperty("airport", adBean.getAdUnits());
        data.addProperty("boxy", adBean.getAdFill());
        data.addProperty("andes", "admob");
        data.addProperty("nearby", adBean.getId());
        data.addProperty("marginal", adBean.getShowName());
        data.addProperty("sonar", "");
        data.addProperty("phoenix", adBean.getMode());
        data.addProperty("fulton", adBean.getAdType());
        data.addProperty("procure", adBean.getLoadIpAddress());
        data.addProperty("chang", adBean.getShowIpAddress());
        data.addProperty("antietam", "22.0.0");
        payload.add("blandish", data);
        tba.uploadRealTimeData(payload, true);
    }
}

/*
 * Handles the reply of the IP-info request: a failure is only logged, while a reply body is logged
 * in full, parsed as a JSON object and then acted on field by field. The two fields are
 * independent: an empty "ip" stores nothing yet a "CN" country still triggers the exit, and a
 * non-empty ip is stored even when the country is absent.
 */
package ad.util;

import androidx.annotation.NonNull;

import com.lorvotia.vpn.app.LorvotiaApp;
import com.lorvotia.vpn.app.VpnController;

import device.DeviceInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply handler for the IP-info request of NetworkIpInfoCallback. Stores the reply's "ip"
 * under "phone_ip", which DeviceInfo.getIpAddress reads; a reply from Chinese Mainland ("CN")
 * ends in VpnController.exitChina().
 */
public final class IpInfoCallback implements Callback {
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // No answer keeps the stored IP (or the "0.0.0.0" default).
        DeviceInfo.logMessage("dam_ip_log", "ip info request failed: " + e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        ResponseBody body = response.body();
        // A missing body becomes "", which new JSONObject rejects, so such a reply ends at the
        // catch below.
        String text = body == null ? "" : body.string();
        DeviceInfo.logMessage("dam_ip_log", "ip info: " + text);
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            // A reply that is not a JSON object changes nothing.
            return;
        }
        String ip = json.optString("ip", "");
        if (ip.length() > 0) {
            LorvotiaApp.AppHolder.getMmkv().encode("phone_ip", ip);
        }
        if ("CN".equals(json.optString("country", ""))) {
            VpnController.INSTANCE.exitChina();
        }
    }
}

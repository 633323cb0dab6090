/*
 * Runs under a plain Application with a LorvotiaApp obtained from TestApp, answers ipinfo.io with
 * a fixed IP, and reports a new network to every registered callback. The reply's "ip" must then
 * be stored as "phone_ip" and be returned by DeviceInfo.getIpAddress.
 */
package com.lorvotia.vpn.app;

import static com.lorvotia.vpn.app.LocalServers.answer;
import static com.lorvotia.vpn.app.LocalServers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import device.DeviceInfo;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IpInfoTest {
    @Test
    public void ipInfoReplyOnANewNetworkIsStoredAsPhoneIp() throws Exception {
        LorvotiaApp app = TestApp.create();
        // The answer is set before the network is reported, so the lookup gets this reply rather
        // than a 404.
        answer("ipinfo.io", 200, "{\"ip\":\"127.0.0.9\",\"country\":\"US\"}");
        TestApp.start(app);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Every registered callback hears of the same new network, as the system would report it.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
        waitFor(() -> "127.0.0.9".equals(LorvotiaApp.mmkv.getString("phone_ip", "")));
        assertEquals("/json", LocalServers.await("ipinfo.io").getPath());
        assertEquals("127.0.0.9", DeviceInfo.getIpAddress());
    }
}

/*
 * Network callback that, each time a network becomes available, builds a new OkHttpClient and
 * enqueues an asynchronous GET to the IP-info URL. The request goes through
 * FirebasePerfOkHttpClient so that it is measured.
 */
package ad.util;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;
import runtime.NullChecks;

/**
 * Requests the IP info once a network becomes available; {@link IpInfoCallback} handles the reply.
 */
public final class NetworkIpInfoCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(@NonNull Network network) {
        NullChecks.parameterNotNull("network", network);
        super.onAvailable(network);
        // Each call sends its own request, so two networks coming up send two requests.
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url("https://ipinfo.io/json");
        Request request = reqBuilder.build();
        FirebasePerfOkHttpClient.enqueue(new RealCall(httpClient, request, false), new IpInfoCallback());
    }
}

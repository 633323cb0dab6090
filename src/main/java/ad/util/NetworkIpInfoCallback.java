package ad.util;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.lifecycle.i0_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import http.HttpClient;
import http.HttpRequest;
import httpcall.RealHttpCall;
import runtime.NullChecks;

/**
 * Requests the IP info once a network becomes available; {@link i0_2} handles the reply.
 */
public final class NetworkIpInfoCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(@NonNull Network network) {
        NullChecks.parameterNotNull("network", network);
        super.onAvailable(network);
        // This runs on every onAvailable, so each newly available network sends one request, each
        // with a fresh client.
        HttpClient httpClient = new HttpClient();
        HttpRequest.Builder reqBuilder = new HttpRequest.Builder();
        reqBuilder.url("https://ipinfo.io/json");
        HttpRequest request = reqBuilder.build();
        // Enqueued through Firebase Performance so the call is traced; the reply arrives
        // asynchronously.
        FirebasePerfOkHttpClient.enqueue(new RealHttpCall(httpClient, request, false), new i0_2());
    }
}

/*
 * Parses the server pool JSON into the shared servers list, appending height entries from somebody
 * before lower entries from answer, and sets poolLimit from defense. A parse that completes saves
 * the raw JSON under dam_server_pool in MMKV. Any error saves an empty string there instead.
 */
package com.lorvotia.vpn.app;

import com.galleno.lorvotia.bean.Server;

import device.DeviceInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class ServerPool {
    public static Job scope;
    public static boolean poolLoaded;
    /**
     * Stays 100 until a load reaches defense.
     */
    public static int poolLimit = 100;
    public static int prettyValue;
    public static final ArrayList<Server> servers = new ArrayList<>();

    public static void loadServerPool(String json) {
        // The flag is set even for empty input. Empty input returns before clearing the list or
        // saving, so the earlier servers stay.
        poolLoaded = true;
        if (json.length() == 0) {
            return;
        }
        try {
            ArrayList<Server> serverList = servers;
            // Clearing happens before parsing, so an error midway leaves the list holding whatever
            // was added up to that point. A missing somebody, answer, defense or pretty key throws
            // and takes the catch path.
            serverList.clear();
            JSONObject root = new JSONObject(json);
            JSONArray heightServers = root.getJSONArray("somebody");
            if (heightServers.length() > 0) {
                serverList.addAll(parseServers(heightServers, "height"));
            } else {
                DeviceInfo.logMessage("dam_server_pool_log", "ip pool height server is 0");
            }
            JSONArray lowerServers = root.getJSONArray("answer");
            if (lowerServers.length() > 0) {
                serverList.addAll(parseServers(lowerServers, "lower"));
            } else {
                DeviceInfo.logMessage("dam_server_pool_log", "ip pool lower server is 0");
            }
            poolLimit = root.getInt("defense");
            // pretty must be present as an int or the load fails; its value is discarded.
            root.getInt("pretty");
            saveServerPool(json);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
            saveServerPool("");
        }
    }

    public static void saveServerPool(String serverPoolJson) {
        LorvotiaApp.AppHolder.getMmkv().encode("dam_server_pool", serverPoolJson);
    }

    // Entries with the same ip are merged by adding up their weights.
    public static ArrayList<Server> parseServers(JSONArray jsonArray, String priority) throws JSONException {
        ArrayList<Server> serverList = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            String ip = item.getString("develop");
            double weight = item.getDouble("guy");
            String city = item.getString("popular");
            String code = item.getString("fill");
            // Merging is by exact ip within this one array. For example, entries A weight 2, B
            // weight 1 and A weight 0.5 give A with 2.5 and B with 1, and A keeps the first
            // entry's city and code. The same ip in both arrays yields two servers.
            int size = serverList.size();
            int j = 0;
            boolean found;
            while (true) {
                if (j >= size) {
                    found = false;
                    break;
                }
                if (Intrinsics.areEqual(serverList.get(j).getIp(), ip)) {
                    serverList.get(j).setWeight(serverList.get(j).getWeight() + weight);
                    found = true;
                    break;
                }
                j++;
            }
            if (!found) {
                Server serverCreate = new Server();
                Intrinsics.checkNotNullExpressionValue(ip, "ip");
                serverCreate.setIp(ip);
                Intrinsics.checkNotNullExpressionValue(city, "city");
                serverCreate.setCity(city);
                Intrinsics.checkNotNullExpressionValue(code, "code");
                serverCreate.setCode(code);
                serverCreate.setWeight(weight);
                serverCreate.setLevel(priority);
                serverList.add(serverCreate);
            }
        }
        return serverList;
    }
}

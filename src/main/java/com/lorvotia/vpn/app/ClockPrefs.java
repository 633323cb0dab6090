package com.lorvotia.vpn.app;

import kotlinx.coroutines.Job;

public final class ClockPrefs {
    public static int clockState;
    public static Job scope;

    /**
     * Any non-empty string sets clock_request to true. Only then is clock_mode rewritten, as the
     * negation of whether it contains "trench".
     */
    public static final void updateClockMode(String adContent) {
        boolean requested = adContent.length() > 0;
        LorvotiaApp.AppHolder.getMmkv().encode("clock_request", requested);
        if (LorvotiaApp.AppHolder.getMmkv().decodeBool("clock_request", false)) {
            LorvotiaApp.AppHolder.getMmkv().encode("clock_mode", !adContent.contains("trench"));
        }
    }
}

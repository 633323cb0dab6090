/*
 * Shared static state: an install referrer client and a counter.
 */
package com.lorvotia.vpn.app;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerState {
    public static int referrerCount;
    public static InstallReferrerClient referrerClient;
}

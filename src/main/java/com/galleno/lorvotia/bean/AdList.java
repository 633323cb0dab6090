/*
 * Groups the ad units of four ad places into four separate lists, together with an on/off flag and
 * two counters. The getters hand out the lists themselves, so a caller that adds to a returned
 * list changes this object. The setters swap in a whole new list and refuse null.
 */
package com.galleno.lorvotia.bean;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AdList {
    /**
     * Defaults to false until setAdArea is called.
     */
    private boolean adArea;
    /**
     * Both counters start at 0, and their setters accept any int, negatives included.
     */
    private int clickCount;
    private int showCount;
    /**
     * Each list starts empty, and the setters reject null, so these getters never return null.
     */
    private ArrayList<AdBean> loading = new ArrayList<>();
    private ArrayList<AdBean> vpnHome = new ArrayList<>();
    private ArrayList<AdBean> vpnResult = new ArrayList<>();
    private ArrayList<AdBean> connect = new ArrayList<>();

    public final boolean getAdArea() {
        return adArea;
    }

    public final int getClickCount() {
        return clickCount;
    }

    public final ArrayList<AdBean> getConnect() {
        return connect;
    }

    public final ArrayList<AdBean> getLoading() {
        return loading;
    }

    public final int getShowCount() {
        return showCount;
    }

    public final ArrayList<AdBean> getVpnHome() {
        return vpnHome;
    }

    public final ArrayList<AdBean> getVpnResult() {
        return vpnResult;
    }

    public final void setAdArea(boolean adArea) {
        this.adArea = adArea;
    }

    public final void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public final void setConnect(ArrayList<AdBean> connect) {
        // Throws on null, so connect can be replaced but never cleared to null; pass an empty list
        // to clear it.
        Intrinsics.checkNotNullParameter(connect, "<set-?>");
        this.connect = connect;
    }

    public final void setLoading(ArrayList<AdBean> loading) {
        Intrinsics.checkNotNullParameter(loading, "<set-?>");
        this.loading = loading;
    }

    public final void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public final void setVpnHome(ArrayList<AdBean> vpnHome) {
        Intrinsics.checkNotNullParameter(vpnHome, "<set-?>");
        this.vpnHome = vpnHome;
    }

    public final void setVpnResult(ArrayList<AdBean> vpnResult) {
        Intrinsics.checkNotNullParameter(vpnResult, "<set-?>");
        this.vpnResult = vpnResult;
    }
}

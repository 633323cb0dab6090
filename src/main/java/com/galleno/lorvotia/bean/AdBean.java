/*
 * Holds one ad unit's settings as plain mutable state: ten fields, each with a getter and a
 * setter, and a short toString for log lines. It does no checking beyond the string setters' null
 * checks, and it refers to no other object.
 */
package com.galleno.lorvotia.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * One ad unit's settings. Every string field starts as "" rather than null, and each string setter
 * checks that its value is not null before storing it.
 */
public final class AdBean {
    /**
     * Starts at 0; in this class only its getter and setter read or change it.
     */
    private long adValues;
    /**
     * Starts at 0; with id and mode, it is one of only three fields that toString prints.
     */
    private int number;
    private String id = "";
    private String mode = "";
    private String adUnits = "";
    private String adType = "";
    private String adFill = "";
    private String showName = "";
    private String loadIpAddress = "";
    private String showIpAddress = "";

    public final String getAdFill() {
        return adFill;
    }

    public final String getAdType() {
        return adType;
    }

    public final String getAdUnits() {
        return adUnits;
    }

    public final long getAdValues() {
        return adValues;
    }

    public final String getId() {
        return id;
    }

    public final String getLoadIpAddress() {
        return loadIpAddress;
    }

    public final String getMode() {
        return mode;
    }

    public final int getNumber() {
        return number;
    }

    public final String getShowIpAddress() {
        return showIpAddress;
    }

    public final String getShowName() {
        return showName;
    }

    public final void setAdFill(String adFill) {
        // checkNotNullParameter throws on null and reports the parameter as "<set-?>", so no
        // setter here can make a field null.
        Intrinsics.checkNotNullParameter(adFill, "<set-?>");
        this.adFill = adFill;
    }

    public final void setAdType(String adType) {
        Intrinsics.checkNotNullParameter(adType, "<set-?>");
        this.adType = adType;
    }

    public final void setAdUnits(String adUnits) {
        Intrinsics.checkNotNullParameter(adUnits, "<set-?>");
        this.adUnits = adUnits;
    }

    /**
     * Takes any long, including negatives; nothing here limits the range.
     */
    public final void setAdValues(long adValues) {
        this.adValues = adValues;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setLoadIpAddress(String loadIpAddress) {
        Intrinsics.checkNotNullParameter(loadIpAddress, "<set-?>");
        this.loadIpAddress = loadIpAddress;
    }

    public final void setMode(String mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setShowIpAddress(String showIpAddress) {
        Intrinsics.checkNotNullParameter(showIpAddress, "<set-?>");
        this.showIpAddress = showIpAddress;
    }

    public final void setShowName(String showName) {
        Intrinsics.checkNotNullParameter(showName, "<set-?>");
        this.showName = showName;
    }

    @Override
    public String toString() {
        // For example, id "a1", mode "m" and number 3 print as (id='a1', mode='m', number=3); the
        // other seven fields are left out.
        return "(id='" + this.id + "', mode='" + this.mode + "', number=" + this.number + ")";
    }
}

package com.galleno.lorvotia.bean;

import ma.h_2;

/**
 * One ad unit's settings. Every string field starts as "" rather than null, and each string setter
 * passes its value to h_2.e before storing it.
 */
public final class AdBean {
    private long adValues;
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
        h_2.e("<set-?>", adFill);
        this.adFill = adFill;
    }

    public final void setAdType(String adType) {
        h_2.e("<set-?>", adType);
        this.adType = adType;
    }

    public final void setAdUnits(String adUnits) {
        h_2.e("<set-?>", adUnits);
        this.adUnits = adUnits;
    }

    /**
     * adValues and number are stored without any check, so zero or negative values are kept as
     * given.
     */
    public final void setAdValues(long adValues) {
        this.adValues = adValues;
    }

    public final void setId(String id) {
        h_2.e("<set-?>", id);
        this.id = id;
    }

    public final void setLoadIpAddress(String loadIpAddress) {
        h_2.e("<set-?>", loadIpAddress);
        this.loadIpAddress = loadIpAddress;
    }

    public final void setMode(String mode) {
        h_2.e("<set-?>", mode);
        this.mode = mode;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setShowIpAddress(String showIpAddress) {
        h_2.e("<set-?>", showIpAddress);
        this.showIpAddress = showIpAddress;
    }

    public final void setShowName(String showName) {
        h_2.e("<set-?>", showName);
        this.showName = showName;
    }

    /**
     * Only id, mode and number go into this text; the unit, type, fill, name and address fields
     * never reach logs through toString.
     */
    @Override
    public String toString() {
        return "(id='" + this.id + "', mode='" + this.mode + "', number=" + this.number + ")";
    }
}

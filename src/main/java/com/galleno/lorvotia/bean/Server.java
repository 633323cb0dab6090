/*
 * Describes one VPN server entry, with an address, city, country code, password, a vpn string, a
 * weight and a level, plus a flag-icon lookup based on the code. checkSame compares only ip, city,
 * code and weight, so two entries that differ only in password, vpn or level count as the same.
 * toString prints every field except the password.
 */
package com.galleno.lorvotia.bean;

import com.lorvotia.ufo.sugerhigh.R;

import kotlin.jvm.internal.Intrinsics;

public final class Server {
    private String ip = "";
    private String city = "";
    private String code = "";
    private String password = "";
    private String vpn = "";
    /**
     * The weight defaults to 1 and the level to "h" until the setters change them.
     */
    private double weight = 1;
    private String level = "h";

    public final boolean checkSame(Server server) {
        Intrinsics.checkNotNullParameter(server, "server");
        // The weights are compared with ==, so 1.0 matches 1.0 but NaN never matches, even against
        // itself.
        return Intrinsics.areEqual(this.ip, server.ip) && Intrinsics.areEqual(this.city, server.city) && Intrinsics.areEqual(this.code, server.code) && this.weight == server.weight;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getIcon() {
        // Lowercasing makes the lookup ignore case: "US", "usa" and "Usa" all map to the United
        // States icon.
        String lowerCode = this.code.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCode, "this as java.lang.String).toLowerCase()");
        // Both the short and the long form map to one icon, and "unk" and "en" both give the
        // United Kingdom icon; any other code, the default "" included, falls to vpn_unknown.
        return switch (lowerCode) {
            case "au", "aus" -> R.mipmap.vpn_australia;
            case "ca", "canada" -> R.mipmap.vpn_canada;
            case "de", "germany" -> R.mipmap.vpn_germany;
            case "fr", "france" -> R.mipmap.vpn_france;
            case "jp", "japan" -> R.mipmap.vpn_japan;
            case "us", "usa" -> R.mipmap.vpn_unitedstates;
            case "unk", "en" -> R.mipmap.vpn_unitedkingdom;
            case "sina" -> R.mipmap.vpn_sina;
            case "smart" -> R.mipmap.vpn_smart;
            default -> R.mipmap.vpn_unknown;
        };
    }

    public final String getIp() {
        return ip;
    }

    public final String getLevel() {
        return level;
    }

    public final String getPassword() {
        return password;
    }

    public final String getVpn() {
        return vpn;
    }

    public final double getWeight() {
        return weight;
    }

    public final void setCity(String city) {
        Intrinsics.checkNotNullParameter(city, "<set-?>");
        this.city = city;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setIp(String ip) {
        Intrinsics.checkNotNullParameter(ip, "<set-?>");
        this.ip = ip;
    }

    public final void setLevel(String level) {
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        this.level = level;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setVpn(String vpn) {
        Intrinsics.checkNotNullParameter(vpn, "<set-?>");
        this.vpn = vpn;
    }

    public final void setWeight(double weight) {
        // Takes any double; nothing here keeps it positive or finite.
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "(ip='" + this.ip + "', city='" + this.city + "', code='" + this.code + "', weight=" + this.weight + ", vpn=" + this.vpn + ", level=" + this.level + ")";
    }
}

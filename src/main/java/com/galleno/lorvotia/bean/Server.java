package com.galleno.lorvotia.bean;

import com.lorvotia.ufo.sugerhigh.R;

import ma.h_2;

public final class Server {
    private String ip = "";
    private String city = "";
    private String code = "";
    private String password = "";
    private String vpn = "";
    /**
     * New servers get weight 1 and level "h" until the setters change them.
     */
    private double weight = 1;
    private String level = "h";

    /**
     * Only ip, city, code and weight are compared; password, vpn and level may differ. Weight uses
     * ==, so a NaN weight never matches, not even on the same server.
     */
    public final boolean checkSame(Server server) {
        h_2.e("server", server);
        return h_2.a(this.ip, server.ip) && h_2.a(this.city, server.city) && h_2.a(this.code, server.code) && this.weight == ((double) server.weight);
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getIcon() {
        // Lower-casing first means "AU", "Au" and "au" all map to the Australia icon.
        String lowerCode = this.code.toLowerCase();
        h_2.d("this as java.lang.String).toLowerCase()", lowerCode);
        return switch (lowerCode) {
            case "au", "aus" -> R.mipmap.vpn_australia;
            case "ca", "canada" -> R.mipmap.vpn_canada;
            case "de", "germany" -> R.mipmap.vpn_germany;
            case "fr", "france" -> R.mipmap.vpn_france;
            case "jp", "japan" -> R.mipmap.vpn_japan;
            case "us", "usa" -> R.mipmap.vpn_unitedstates;
            // Both "unk" and "en" map to the United Kingdom icon. Any code not listed, including
            // the initial "", falls through to vpn_unknown.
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
        h_2.e("<set-?>", city);
        this.city = city;
    }

    public final void setCode(String code) {
        h_2.e("<set-?>", code);
        this.code = code;
    }

    public final void setIp(String ip) {
        h_2.e("<set-?>", ip);
        this.ip = ip;
    }

    public final void setLevel(String level) {
        h_2.e("<set-?>", level);
        this.level = level;
    }

    public final void setPassword(String password) {
        h_2.e("<set-?>", password);
        this.password = password;
    }

    public final void setVpn(String vpn) {
        h_2.e("<set-?>", vpn);
        this.vpn = vpn;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Every field except password is included.
        return "(ip='" + this.ip + "', city='" + this.city + "', code='" + this.code + "', weight=" + this.weight + ", vpn=" + this.vpn + ", level=" + this.level + ")";
    }
}

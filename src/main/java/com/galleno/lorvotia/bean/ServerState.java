/*
 * Lists four VPN connection states; in the shown code, DamAd.addShow checks only for CONNECTED.
 */
package com.galleno.lorvotia.bean;

public enum ServerState {
    CONNECTED,
    DISCONNECTED,
    DEFAULT,
    RESOLVE
}

package ma;

/**
 * The seconds since the VPN connected, handed by MainActivity to TaskRunner kind 0.
 */
public final class n_2 {
    public long s;
}

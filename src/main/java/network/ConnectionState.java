package network;

/**
 * The device's network state when it was read: status 1 means a connection to the internet is up,
 * 0 that there is none.
 */
public final class ConnectionState {
    public final int status;

    public ConnectionState(int status) {
        this.status = status;
    }
}

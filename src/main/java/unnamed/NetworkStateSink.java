/*
 * Single-method callback that is given an int network type.
 */
package unnamed;

/** Told the kind of the network the device is on (ActionTask's connection class codes). */
public interface NetworkStateSink {
    void updateNetworkType(int networkType);
}

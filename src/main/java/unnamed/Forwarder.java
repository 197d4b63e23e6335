/*
 * One method; implementations decide which data sources receive the TransferListener.
 */
package unnamed;

/**
 * Hands a transfer listener on to the data sources it feeds.
 */
public interface Forwarder {
    void forwardListener(TransferListener transferListener);
}

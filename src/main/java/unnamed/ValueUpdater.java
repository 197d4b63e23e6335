/*
 * An abstract callback that applies a fraction, an offset in milliseconds and a message payload in
 * a single update.
 */
package unnamed;

public abstract class ValueUpdater {

    public abstract void update(float fraction, long offsetTimeMs, MessagePayload messagePayload);
}

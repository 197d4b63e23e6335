/*
 * Each update writes ColorValue.withAlpha(fraction, color) into the payload; the colour itself is
 * fixed at construction.
 */
package unnamed;

/**
 * A brush of one colour.
 */
public final class SolidColorValue extends ValueUpdater {
    public final long color;

    public SolidColorValue(long color) {
        this.color = color;
    }

    @Override
    public void update(float fraction, long offsetTimeMs, MessagePayload messagePayload) {
        messagePayload.setColor(ColorValue.withAlpha(fraction, color));
    }
}

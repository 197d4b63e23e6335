package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ValueEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldKey ROLLOUT_ID = FieldKey.of("rolloutId");
    public static final FieldKey VARIANT_ID = FieldKey.of("variantId");

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        // The object must be a RolloutEntryValue, or the cast throws. Its fields are written as
        // rolloutId, then variantId.
        RolloutEntry assignment = (RolloutEntry) object;
        EncodingContext context = (EncodingContext) encoderContext;
        RolloutEntryValue entry = (RolloutEntryValue) assignment;
        context.add(ROLLOUT_ID, entry.rolloutId);
        context.add(VARIANT_ID, entry.variantId);
    }
}

/*
 * Singleton Firebase object encoder that writes a rollout assignment as two named fields,
 * rolloutId and variantId.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class RolloutAssignmentEncoder implements ProtoRegistrar {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldDescriptor ROLLOUT_ID = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor VARIANT_ID = FieldDescriptor.of("variantId");

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        RolloutEntry assignment = (RolloutEntry) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Only the RolloutEntryValue implementation is supported; any other RolloutEntry fails the
        // cast. Fields are added as rolloutId then variantId.
        RolloutEntryValue entry = (RolloutEntryValue) assignment;
        context.add(ROLLOUT_ID, entry.rolloutId);
        context.add(VARIANT_ID, entry.variantId);
    }
}

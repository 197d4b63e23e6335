/*
 * Builds firebase-encoders field descriptors whose names join the message type's simple name and
 * the protobuf tag.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Builds the firebase-encoders field descriptors of the ML Kit encoders. R8 stripped their field
 * names, so a field is named after its message type and protobuf tag.
 */
public final class DescriptorFactory {
    public static FieldDescriptor.Builder withProperty(Class<?> messageType, Protobuf tag) {
        // Example: a message class Foo with tag 3 gives the name "Foo.3".
        return FieldDescriptor.builder(messageType.getSimpleName() + "." + tag.tag()).withProperty(tag);
    }

    public static FieldDescriptor build(FieldDescriptor.Builder builder) {
        return builder.build();
    }
}

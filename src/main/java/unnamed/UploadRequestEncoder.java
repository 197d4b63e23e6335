/*
 * Singleton Firebase object encoder that writes a payload's files and orgId into the encoding
 * context under fields with those names.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class UploadRequestEncoder implements ProtoRegistrar {
    public static final UploadRequestEncoder INSTANCE = new UploadRequestEncoder();
    public static final FieldDescriptor filesField = FieldDescriptor.of("files");
    public static final FieldDescriptor orgIdField = FieldDescriptor.of("orgId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The payload must be a FilesPayloadData at runtime, or the casts below throw
        // ClassCastException.
        FilesPayload payload = (FilesPayload) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(filesField, ((FilesPayloadData) payload).files);
        context.add(orgIdField, ((FilesPayloadData) payload).orgId);
    }
}

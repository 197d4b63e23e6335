/*
 * Singleton encoder that refuses every message: encode always throws the exception built by
 * Exceptions.unsupported. Class loading also builds a descriptor that tags MessageType with tag 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ErrorThrowingWriter implements ProtoRegistrar {
  public static final ErrorThrowingWriter INSTANCE = new ErrorThrowingWriter();

  static {
    DescriptorFactory.build(
        DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, zzah.DEFAULT)));
  }

  @Override
  public final void encode(Object message, Object writer) {
    throw Exceptions.unsupported(message);
  }
}

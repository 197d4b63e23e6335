/*
 * Registers nothing at encode time: encode always throws the exception Exceptions.unsupported
 * builds for its value. Class loading builds three MessageType descriptors, tagged 1, 2 and 3.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ComponentRegistrar2 implements ProtoRegistrar {
   public static final ComponentRegistrar2 instance = new ComponentRegistrar2();

   @Override
   public final void encode(Object value, Object encoder) {
      throw Exceptions.unsupported(value);
   }

   static {
      DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, zzah.DEFAULT)));
      DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, zzah.DEFAULT)));
      DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(3, zzah.DEFAULT)));
   }
}

/*
 * A singleton registrar: when the class loads, its static initializer builds five field
 * descriptors on MessageType, and its encode never returns normally.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class SchemaRegistrar implements ProtoRegistrar {
   /**
    * Created during class initialization, before the static block below, because static
    * initializers run in textual order.
    */
   public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

   public SchemaRegistrar() {
      super();
   }

   // Builds the descriptors of fields with tags 1 to 5; the results are not kept.
   static {
      DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(1, zzah.DEFAULT)));
      DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(2, zzah.DEFAULT)));
      DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(3, zzah.DEFAULT)));
      DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(4, zzah.DEFAULT)));
      DescriptorFactory.build(DescriptorFactory.withProperty(MessageType.class, new ProtobufTag(5, zzah.DEFAULT)));
   }

   /**
    * Every call ends in an exception built by Exceptions.unsupported, whatever the value and
    * context.
    */
   @Override
   public final void encode(Object value, Object context) {
      throw Exceptions.unsupported(value);
   }
}

package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class SchemaRegistrar implements ProtoRegistrar {
   /**
    * Shared instance; the static block runs once when the class loads.
    */
   public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

   public SchemaRegistrar() {
      super();
   }

   // Описания полей с тегами 1–5; результаты не сохраняются
   static {
      Ser.build(Ser.withProperty(MessageType.class, new ProtoFieldTag(1, zzah.DEFAULT)));
      Ser.build(Ser.withProperty(MessageType.class, new ProtoFieldTag(2, zzah.DEFAULT)));
      Ser.build(Ser.withProperty(MessageType.class, new ProtoFieldTag(3, zzah.DEFAULT)));
      Ser.build(Ser.withProperty(MessageType.class, new ProtoFieldTag(4, zzah.DEFAULT)));
      Ser.build(Ser.withProperty(MessageType.class, new ProtoFieldTag(5, zzah.DEFAULT)));
   }

   @Override
   public final void onError(Object value, Object context) {
      // Never returns normally; every call throws.
      throw ErrorFactory.create(value);
   }
}

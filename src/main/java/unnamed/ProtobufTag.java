/*
 * Acts as a @Protobuf annotation instance built at runtime, reporting Protobuf as its annotation
 * type so encoders treat it like a declared annotation.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;

/**
 * The @Protobuf property of an ML Kit field: its tag and int encoding. The encoding comes as one
 * of ML Kit's copies of Protobuf.IntEncoding (zzah, zzfd) and is matched by constant name.
 */
public final class ProtobufTag implements Protobuf {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public ProtobufTag(int tag, Enum<?> encoding) {
        this.tag = tag;
        // Throws IllegalArgumentException when the constant's name is not an IntEncoding name, and
        // NullPointerException for a null encoding.
        this.intEncoding = Protobuf.IntEncoding.valueOf(encoding.name());
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}

package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * A Firebase object encoder: encode(value, context) writes the value's fields to an
 * ObjectEncoderContext. It extends the raw ObjectEncoder, so the encoders here override
 * encode(Object, Object) and register with any firebase-encoders DataEncoder.
 */
@SuppressWarnings("rawtypes")
public interface ProtoRegistrar extends ObjectEncoder {
}

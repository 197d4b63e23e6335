package unnamed;

/**
 * The ML Kit message whose fields the ML Kit encoders (ComponentRegistrar, SchemaRegistrar, ...)
 * describe. R8 left only the field tags, so it has no members here.
 */
public final class MessageType {
}

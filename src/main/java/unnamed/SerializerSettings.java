/*
 * Bundles the JSON writer's options in final fields.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

/**
 * How objects are written as JSON: converters for given types, HTML-safe escaping, indentation
 * and whether null members are written.
 */
public final class SerializerSettings {
    /**
     * The map is stored as passed, not copied, so later changes to the caller's map show through.
     */
    public final Map<Class<?>, Function<Object, Object>> adapters;
    public final boolean htmlSafe;
    public final String indent;
    public final boolean serializeNulls;

    public SerializerSettings(Map<Class<?>, Function<Object, Object>> adapters, boolean htmlSafe, String indent, boolean serializeNulls) {
        this.adapters = adapters;
        this.htmlSafe = htmlSafe;
        this.indent = indent;
        this.serializeNulls = serializeNulls;
    }
}

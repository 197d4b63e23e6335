/*
 * Writes a JSON name or boolean, returning a JsonSink; either call may throw IOException.
 */
package unnamed;

import java.io.IOException;

public abstract interface JsonSink
{
    public abstract JsonSink writeName(String name)
        throws IOException;

    public abstract JsonSink writeBoolean(boolean value)
        throws IOException;
}

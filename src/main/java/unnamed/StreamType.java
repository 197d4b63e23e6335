/*
 * Value type wrapping an int stream type. equals and hashCode depend only on that int, and
 * toString builds the name through Exceptions.withNumber with the Stream- prefix.
 */
package unnamed;

public final class StreamType {
    public static String streamTypeName(int streamType) {
        return Exceptions.withNumber(streamType, "Stream-");
    }

    public final int streamType;

    public StreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof StreamType) && this.streamType == ((StreamType) obj).streamType;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.streamType);
    }

    @Override
    public final String toString() {
        return streamTypeName(this.streamType);
    }
}

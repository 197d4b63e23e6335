package unnamed;

/**
 * Two values kept together; kind says what they are (12: a track format and the id of the
 * playback session it belongs to).
 */
public final class TaggedPair {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedPair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}

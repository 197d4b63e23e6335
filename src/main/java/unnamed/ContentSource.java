package unnamed;

/** The content a SourceWrapper2 wraps: a SourceHandle, as SourceWrapper holds. */
public interface ContentSource extends SourceHandle {}

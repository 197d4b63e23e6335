package unnamed;

/** What CallbackSink.prepare returns. */
public interface Result2 {}

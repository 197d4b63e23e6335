package unnamed;

/** Where a change operation reports an error; handed in by the Compose runtime. */
public interface ErrorContext {
}

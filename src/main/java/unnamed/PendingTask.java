package unnamed;

/** A Play services task as its continuations return it and its completion callbacks get it. */
public interface PendingTask {
}

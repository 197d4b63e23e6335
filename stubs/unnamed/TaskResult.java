package unnamed;

/** Stand-in for Play services' Task as its listeners see it: the outcome of a finished task. */
public interface TaskResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}

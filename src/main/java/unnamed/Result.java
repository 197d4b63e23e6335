package unnamed;

/** A result that is known at launch time, so no activity has to be started for it (b is the value). */
public final class Result {
    public final Object b;

    public Result(Object b) {
        this.b = b;
    }
}

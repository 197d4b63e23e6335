package unnamed;

/** Stand-in for an R8-renamed one-argument function whose result is a Result2. */
public interface ResultMapper {
    Result2 apply(Object input);
}

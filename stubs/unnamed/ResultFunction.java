package unnamed;

/**
 * Stand-in for an R8-renamed Kotlin function of one argument (see p72) whose result is a Result2.
 */
public interface x extends p72 {
}

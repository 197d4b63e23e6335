package unnamed;

/** Stand-in for an R8-renamed Kotlin function of one argument (see p72) whose result is Void. */
public interface yy0 extends p72 {
}

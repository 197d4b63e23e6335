package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for an R8-renamed Kotlin function of one argument (see Function1) whose result is a Result2.
 */
public interface ResultFunction extends Function1 {
}

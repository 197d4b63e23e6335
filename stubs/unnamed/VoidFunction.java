package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for an R8-renamed Kotlin function of one argument (see Function1) whose result is Void. */
public interface VoidFunction extends Function1 {
}

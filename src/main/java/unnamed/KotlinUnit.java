package unnamed;

import kotlin.Unit;

/** Kotlin's Unit, the result of work that returns nothing. */
public final class KotlinUnit {
    public static final Unit INSTANCE = Unit.INSTANCE;
}

/*
 * Static helpers that pick the first non-null of two objects or describe an object by its class's
 * simple name.
 */
package unnamed;

public abstract class ObjectUtils {
    public static Object firstNonNull(Object first, Object second) {
        if (first != null) {
            return first;
        } else if (second != null) {
            return second;
        }
        // When both are null, Checks.fail is called; the null after it is reached only if that
        // call returns.
        Checks.fail("Both parameters are null");
        return null;
    }

    public static RegistrationRequest describe(Object instance) {
        return new RegistrationRequest(instance.getClass().getSimpleName(), 7);
    }

    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}

/*
 * update is a mutable field, so the rerun function can be set after the scope is built.
 */
package unnamed;

/**
 * The scope of a restart group: update reruns the group with the same arguments.
 */
public final class RestartScope {
    public kotlin.jvm.functions.Function2 update;
}

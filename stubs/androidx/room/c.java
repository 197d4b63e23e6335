package androidx.room;

/**
 * Stand-in for Room's renamed database class; nothing of it is called here.
 */
public abstract class c {
}

package unnamed;

/**
 * The target a delegate holder hands out.
 */
public interface DelegateTarget {
}

/*
 * Declares one accessor through which implementers expose their delegate target.
 */
package unnamed;

public interface DelegateHolder {
    DelegateTarget getDelegate();
}

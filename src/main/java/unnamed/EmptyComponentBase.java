/*
 * Abstract base component that adds nothing to BaseComponent.
 */
package unnamed;

public abstract class EmptyComponentBase extends BaseComponent {}

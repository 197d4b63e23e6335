/*
 * An abstract subtype of ResourceRoot that declares no members of its own.
 */
package unnamed;

public abstract class ResourceBase extends ResourceRoot {}

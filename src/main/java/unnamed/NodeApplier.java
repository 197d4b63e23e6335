package unnamed;

/** Compose's Applier, handed to a change operation by the runtime. */
public interface NodeApplier {
}

package unnamed;

/** Compose's MeasurePolicy: how a layout node measures and places its children. */
public interface LayoutPolicy {
}

package unnamed;

/** A camera size option: how the preview is shown. */
public interface PreviewMode {
}

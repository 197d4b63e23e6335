package unnamed;

/** The video renderer's listener on its sink. */
public interface RendererSinkListener extends SinkEventListener {
}

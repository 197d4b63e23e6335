package unnamed;

/** The settings of one camera capture request, as a session hands them to its processor. */
public final class CaptureConfig {
}

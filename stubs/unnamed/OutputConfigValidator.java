package unnamed;

/** Stand-in for CameraX's output config check: the stand-in camera takes any output size. */
public final class OutputConfigValidator {
    private OutputConfigValidator() {
    }

    public static void validate(AnalysisConfig config) {
    }
}

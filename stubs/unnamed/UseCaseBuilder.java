package unnamed;

import java.util.HashMap;

/**
 * Stand-in for CameraX's use case builders: kind 3 builds a preview; for kind 1 (analysis) the
 * caller reads the options and builds the {@link ImageAnalysisUseCase} itself.
 */
public final class UseCaseBuilder {
    public final HashMap<String, Object> options = new HashMap<>();

    public UseCaseBuilder(int kind) {
    }

    public PreviewUseCase build() {
        return new PreviewUseCase();
    }
}

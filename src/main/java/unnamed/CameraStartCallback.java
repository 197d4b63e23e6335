/*
 * Runs once the camera provider future finishes. If this request is still current, it binds the
 * back camera's preview and frame analysis to the fragment's view lifecycle. It checks readiness,
 * request id and session generation, clears starting, then either shows the no-camera hint or
 * builds and binds both use cases. Any exception stops the camera and shows an error.
 */
package unnamed;

import co.torvivia.tindroid.SocialCodeFragment;

import java.util.HashMap;

/**
 * Binds the code page's camera once the provider is there: the back camera's preview and the frame
 * analysis, whose frames go to SocialCodeCallback. A start that a stopCamera, a view teardown or a
 * newer request has overtaken binds nothing.
 */
public final class CameraStartCallback implements Runnable {
    public final SocialCodeFragment fragment;
    public final int requestId;
    public final int generation;
    public final CameraFuture providerFuture;

    public CameraStartCallback(SocialCodeFragment fragment, int requestId, int generation, CameraFuture providerFuture) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.generation = generation;
        this.providerFuture = providerFuture;
    }

    @Override
    public final void run() {
        SocialCodeFragment f = fragment;
        // A mismatch with the values captured at creation means this start has been overtaken, so
        // it returns before touching starting or the camera.
        if (!f.isReady() || f.requestId != requestId || f.sessionGeneration != generation) return;
        f.starting = false;
        try {
            // A failed provider future throws from get, which lands in the catch below.
            f.cameraProvider = (CameraProvider) providerFuture.get();
            CameraSelection backCamera = CameraSelection.BACK_CAMERA;
            // With no back camera, nothing is bound: the hint is set and the scanner redrawn
            // instead.
            if (!f.cameraProvider.hasCamera(backCamera)) {
                f.hintText = "这台设备没有可用相机，可从相册识别";
                f.renderScanner();
                return;
            }
            f.previewUseCase = new UseCaseBuilder(3).build();
            // The preview draws onto the surface that the fragment's preview view provides.
            f.previewUseCase.setSurfaceProvider(f.previewView.getSurfaceProvider());
            HashMap<String, Object> options = new UseCaseBuilder(1).options;
            options.put(AnalysisConfig.BACKPRESSURE_STRATEGY, 0);
            // The config gets its own copy of the options map, so later changes to the builder's
            // map don't reach it.
            AnalysisConfig config = new AnalysisConfig(new HashMap<>(options));
            // Validation runs before the analysis use case is built, so an invalid config throws
            // into the catch.
            OutputConfigValidator.validate(config);
            f.analysisUseCase = new ImageAnalysisUseCase(config);
            // SocialCodeCallback analyses frames whatever its kind; 5 is the one no other role uses.
            f.analysisUseCase.setAnalyzer(f.executor, new SocialCodeCallback(f, 5));
            // Bound to the view lifecycle owner, so the camera follows the view;
            // getViewLifecycleOwner throws once the view is gone, and the catch turns that into
            // stopCamera and the error.
            f.cameraSession = f.cameraProvider.bindUseCases(f.getViewLifecycleOwner(), backCamera,
                    f.previewUseCase, f.analysisUseCase);
        } catch (Exception e) {
            f.stopCamera();
            f.showError("相机暂时无法开启，可从相册识别");
        }
    }
}

/*
 * Feeds the invite-code scanner's camera frames to its detector one at a time, and has the results
 * delivered on the main thread.
 */
package unnamed;

import com.google.android.gms.tasks.TaskExecutors;

import co.torvivia.tindroid.RegistrationScanFragment;

/**
 * The invite-code scanner's frame analyzer (kind 1), run on its analysis executor: each camera
 * frame goes to the detector under the scan generation current when it arrived.
 */
public final class AnalyzerCallback implements ImageAnalyzer {
    public final int kind;
    public final RegistrationScanFragment fragment;

    public AnalyzerCallback(RegistrationScanFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void processImage(ImageProxy imageProxy) {
        RegistrationScanFragment f = fragment;
        // One frame at a time: MultiCallback 19 closes it and clears frameBusy once detection ends.
        if (imageProxy.getImage() == null || !f.frameBusy.compareAndSet(false, true)) {
            imageProxy.close();
            return;
        }
        // Read before detection starts, so the listeners can tell which scan generation the frame
        // belonged to.
        int generation = f.scanGeneration;
        CompletedTask task = f.frameAnalyzer.v(InputImage.of(imageProxy.getImage(), imageProxy.rotationDegrees()));
        // Success and failure go to ScanTaskListener kinds 2 and 3 on the main thread; the
        // completion listener, added without an executor, closes the frame whatever the outcome.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ScanTaskListener(f, generation, 2));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ScanTaskListener(f, generation, 3));
        task.addOnCompleteListener(new MultiCallback(19, f, imageProxy));
    }
}

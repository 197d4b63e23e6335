/*
 * Keeps a renderer's setup state: initialized and glThread are what GlPreconditions checks
 * against, inputFormat starts UNKNOWN, and applyShader records the program with the format current
 * at that moment.
 */
package unnamed;

import androidx.camera.core.processing.util.GLUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for CameraX's OpenGL renderer (no GL here): it keeps the thread it was set up on, the
 * input format it samples and the shader applied for that format. It counts as set up once
 * initialized is set on its GL thread.
 */
public final class GlRenderer {
    public final AtomicBoolean initialized = new AtomicBoolean();
    public Thread glThread;
    public GLUtils.InputFormat inputFormat = GLUtils.InputFormat.UNKNOWN;
    public int shaderProgram;
    // The input format the applied shader samples.
    public GLUtils.InputFormat shaderFormat;

    public void applyShader(int program) {
        shaderProgram = program;
        // Captures the format at apply time, so a later change to inputFormat leaves shaderFormat
        // behind until applyShader runs again.
        shaderFormat = inputFormat;
    }
}

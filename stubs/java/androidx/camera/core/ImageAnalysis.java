// Stand-in for CameraX (androidx.camera:camera-core), which needs a camera device: the analysis use case. Frames come
// from the stand-in camera (androidx.camera.lifecycle.ProcessCameraProvider) and reach the analyzer on its executor,
// one at a time: as with CameraX's default keep-only-latest strategy, a frame arriving while the previous one is
// still open is dropped.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;
    private ImageProxy open;

    ImageAnalysis(int targetRotation) { super(targetRotation); }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    /** Called by the stand-in camera with each frame; closes the frame itself when nobody takes it. */
    public synchronized void deliver(ImageProxy frame) {
        if (analyzer == null || open != null) {
            frame.close();
            return;
        }
        open = frame;
        Analyzer a = analyzer;
        executor.execute(() -> a.analyze(frame));
    }

    /** Called when a delivered frame is closed. */
    public synchronized void frameClosed(ImageProxy frame) {
        if (open == frame) open = null;
    }

    public static final class Builder {
        private int rotation;

        public Builder setTargetAspectRatio(int aspectRatio) { return this; }

        public Builder setTargetRotation(int rotation) { this.rotation = rotation; return this; }

        public ImageAnalysis build() { return new ImageAnalysis(rotation); }
    }
}

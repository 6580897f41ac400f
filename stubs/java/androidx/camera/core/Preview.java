// Stand-in for CameraX (androidx.camera:camera-core), which needs a camera device: the preview use case. The stand-in
// camera draws no preview; the surface provider is only kept.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider { }

    private SurfaceProvider surfaceProvider;

    Preview(int targetRotation) { super(targetRotation); }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) { this.surfaceProvider = surfaceProvider; }

    public static final class Builder {
        private int rotation;

        public Builder setTargetAspectRatio(int aspectRatio) { return this; }

        public Builder setTargetRotation(int rotation) { this.rotation = rotation; return this; }

        public Preview build() { return new Preview(rotation); }
    }
}

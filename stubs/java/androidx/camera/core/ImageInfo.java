// Stand-in for CameraX (androidx.camera:camera-core), which needs a camera device: a frame's metadata.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}

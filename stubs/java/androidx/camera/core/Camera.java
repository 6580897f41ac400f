// Stand-in for CameraX (androidx.camera:camera-core), which needs a camera device: the handle bindToLifecycle returns.
package androidx.camera.core;

public interface Camera { }

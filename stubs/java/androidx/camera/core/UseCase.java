// Stand-in for CameraX (androidx.camera:camera-core), which needs a camera device: what can be bound to the camera.
package androidx.camera.core;

public abstract class UseCase {
    private int targetRotation;

    UseCase(int targetRotation) { this.targetRotation = targetRotation; }

    public int getTargetRotation() { return targetRotation; }

    public void setTargetRotation(int rotation) { targetRotation = rotation; }
}

// Stand-in for CameraX's camera provider (androidx.camera:camera-lifecycle) and the camera device behind it, which the
// JVM lacks. The camera's picture is the image file named by the system property standin.camera.image (PNG or JPEG;
// unset or unreadable: the camera sees nothing). While a bound lifecycle is at least STARTED, an ImageAnalysis bound
// with it gets that picture as a YUV_420_888 frame every 100 ms, read afresh when the setting names another file.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

public final class ProcessCameraProvider {
    public static final String IMAGE_SETTING = "standin.camera.image";

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<Object[]> bound = new ArrayList<>(); // {LifecycleOwner, UseCase}
    private ScheduledExecutorService ticker;
    private String picturePath;
    private byte[] luma;
    private int width, height;

    private ProcessCameraProvider() { }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * The selector is ignored, and the same use case may be added again, even under another owner;
     * CameraX picks the camera by the selector and throws IllegalStateException when a use case is
     * already bound to another lifecycle.
     */
    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) if (useCase != null) bound.add(new Object[] {owner, useCase});
        if (ticker == null) {
            ticker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "standin-camera");
                t.setDaemon(true);
                return t;
            });
            ticker.scheduleWithFixedDelay(this::tick, 100, 100, TimeUnit.MILLISECONDS);
        }
        return new Camera() { };
    }

    public synchronized void unbindAll() {
        bound.clear();
        if (ticker != null) ticker.shutdown();
        ticker = null;
    }

    private synchronized void tick() {
        bound.removeIf(b -> ((LifecycleOwner) b[0]).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED);
        if (bound.isEmpty() || !readPicture()) return;
        for (Object[] b : bound) {
            if (b[1] instanceof ImageAnalysis && ((LifecycleOwner) b[0]).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ImageAnalysis analysis = (ImageAnalysis) b[1];
                analysis.deliver(new Frame(analysis, luma, width, height));
            }
        }
    }

    /** Reads the picture named by the setting into its luminance plane; false when there is none. */
    private boolean readPicture() {
        String path = System.getProperty(IMAGE_SETTING);
        if (path == null) return false;
        if (!path.equals(picturePath)) {
            picturePath = path;
            luma = null;
            try {
                BufferedImage picture = ImageIO.read(new File(path));
                if (picture != null) {
                    width = picture.getWidth() & ~1;
                    height = picture.getHeight() & ~1;
                    luma = new byte[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int rgb = picture.getRGB(x, y);
                            luma[y * width + x] = (byte) ((299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000);
                        }
                    }
                }
            } catch (Exception e) {
                luma = null;
            }
        }
        return luma != null;
    }

    /** One YUV_420_888 frame: the picture's luminance and neutral chroma. */
    private static final class Frame extends Image implements ImageProxy, ImageInfo {
        private final ImageAnalysis analysis;
        private final int width, height;
        private final Plane[] planes;

        Frame(ImageAnalysis analysis, byte[] luma, int width, int height) {
            this.analysis = analysis;
            this.width = width;
            this.height = height;
            mIsImageValid = true;
            byte[] chroma = new byte[width / 2 * (height / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[] {plane(luma.clone(), width), plane(chroma, width / 2), plane(chroma.clone(), width / 2)};
        }

        private static Plane plane(byte[] data, int rowStride) {
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
            };
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        /**
         * Each call gives the current time, unlike an Android Image, whose timestamp stays fixed
         * for the frame.
         */
        @Override public long getTimestamp() { return System.nanoTime(); }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public ImageInfo getImageInfo() { return this; }
        /**
         * Always 0, whatever the use case's target rotation, unlike CameraX, which reports the
         * rotation that turns the frame upright for that target rotation.
         */
        @Override public int getRotationDegrees() { return 0; }
        @Override public Image getImage() { return this; }
        @Override public void close() { analysis.frameClosed(this); }
    }
}

/*
 * Opens the camera facing the requested way and picks the supported preview size and fps range
 * closest to the requests. It then streams NV21 preview frames into two reusable buffers. Each
 * frame passes through onPreviewFrame: if no detection is running, the frame is wrapped with a
 * rising id and the current rotation and given to the detector on a single worker thread;
 * otherwise its buffer goes straight back to the camera. cameraLock guards the camera, the
 * executor and buffer return across the UI, preview-callback and worker threads. Builder settings
 * are read when start opens the camera, and stop may be followed by another start.
 */
package com.lanvalin.official.barcode;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the camera and hands its preview frames to a detector, one at a time on a worker thread;
 * frames that arrive while the detector is busy are dropped.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Context context;
    private final Detector<?> detector;
    private final Object cameraLock = new Object();

    private int facing = CAMERA_FACING_BACK;
    /**
     * These are targets, not exact values: createCamera picks the supported preview size and fps
     * range nearest to them.
     */
    private int requestedPreviewWidth = 1024;
    private int requestedPreviewHeight = 768;
    private float requestedFps = 30.0f;
    private String focusMode;
    private String flashMode;

    private Camera camera;
    /**
     * Set by createCamera from the chosen preview size; stays null until a start gets that far.
     */
    private Size previewSize;
    /**
     * Frame rotation in quarter turns, from 0 to 3, computed by setRotation and stamped on every
     * frame sent to the detector.
     */
    private int rotation;
    /**
     * Created by each start and cleared by stop; onPreviewFrame treats null as detection being
     * off.
     */
    private ExecutorService detectorExecutor;
    /**
     * True while one frame is with the detector; frames that arrive in the meantime get their
     * buffers back unprocessed.
     */
    private final AtomicBoolean detecting = new AtomicBoolean(false);
    /**
     * Rises by one for each frame actually sent to the detector; dropped frames take no id.
     */
    private int frameId;

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Each setter writes straight into the single CameraSource made in the Builder's constructor,
     * and build returns that same instance.
     */
    public static class Builder {
        private final CameraSource cameraSource;

        public Builder(Context context, Detector<?> detector) {
            cameraSource = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            cameraSource.requestedPreviewWidth = width;
            cameraSource.requestedPreviewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        /** A Camera.Parameters focus mode, or null for the camera's default. */
        public Builder setFocusMode(String mode) {
            cameraSource.focusMode = mode;
            return this;
        }

        /** A Camera.Parameters flash mode, or null for the camera's default. */
        public Builder setFlashMode(String mode) {
            cameraSource.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }

    /** Opens the camera and starts the preview on the holder's surface and frame detection. */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        // The lock and the null check keep the camera from being opened twice; a second start
        // while it is open returns without change.
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            camera = createCamera();
            // A fresh single-thread executor is made on every start because stop shuts the
            // previous one down.
            detectorExecutor = Executors.newSingleThreadExecutor();
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                // On failure, stop releases the half-opened camera and the executor so that a
                // later start begins from scratch. Runtime errors are wrapped so that callers see
                // only IOException.
                stop();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }
        return this;
    }

    /** Stops the preview and detection and closes the camera; start can open it again. */
    public void stop() {
        synchronized (cameraLock) {
            if (detectorExecutor != null) {
                // shutdownNow interrupts a running detection and returns queued tasks that never
                // ran. A task that never ran cannot clear detecting in its finally block, so the
                // flag is cleared here when one was dropped.
                if (!detectorExecutor.shutdownNow().isEmpty()) {
                    detecting.set(false);
                }
                detectorExecutor = null;
            }
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                // Once cleared, a detection that is still finishing sees camera != frameCamera and
                // does not return its buffer to the released camera.
                camera = null;
            }
        }
    }

    /** Stops the camera and frees the detector; the source cannot be started again. */
    public void release() {
        synchronized (cameraLock) {
            // stop takes cameraLock again while it is already held; Java monitors are reentrant,
            // so this does not block.
            stop();
            detector.release();
        }
    }

    /**
     * Size chosen by the latest createCamera; null before any start.
     */
    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    /**
     * Zooms in one step for a spreading pinch (scale above 1) and out one step otherwise, within
     * the camera's range. Returns the new zoom index, or 0 when the camera is closed or cannot
     * zoom.
     */
    public int doZoom(float scale) {
        synchronized (cameraLock) {
            if (camera == null) {
                return 0;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return 0;
            }
            // Each call moves exactly one step, however far the pinch went, and a scale of exactly
            // 1 counts as zooming out. With zoom 5 and max 10, scale 1.3 gives 6 and scale 0.8
            // gives 4. At 0 a shrinking pinch stays at 0, and at max a spreading pinch stays at
            // max.
            int zoom = parameters.getZoom() + (scale > 1.0f ? 1 : -1);
            zoom = Math.max(0, Math.min(parameters.getMaxZoom(), zoom));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
            return zoom;
        }
    }

    private Camera createCamera() throws IOException {
        // -1 marks no match; the first camera whose facing matches is used.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            throw new IOException("No camera facing " + facing);
        }
        Camera newCamera = Camera.open(cameraId);
        Camera.Parameters parameters = newCamera.getParameters();

        // A null result means no sizes were listed; the camera that was just opened is released
        // before failing so it is not left open.
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size == null) {
            newCamera.release();
            throw new IOException("No preview size");
        }
        previewSize = new Size(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);
        int[] fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange());
        // Without a list of supported ranges, the camera keeps its own fps range.
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        // NV21 matches the format stamped on each Frame in onPreviewFrame and the buffer size
        // computed below.
        parameters.setPreviewFormat(ImageFormat.NV21);
        // An unset or unsupported focus or flash mode is skipped, leaving the camera's current
        // mode.
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        // setRotation also fills the rotation field that every later frame carries.
        setRotation(newCamera, parameters, info);
        newCamera.setParameters(parameters);

        // NV21 uses 12 bits per pixel, so a 1024x768 preview needs 1024*768*12/8 = 1,179,648
        // bytes, plus one.
        int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        newCamera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
        // Two buffers let the camera fill one while the other is with the detector. A frame is
        // delivered only into a buffer that has been handed back with addCallbackBuffer.
        newCamera.addCallbackBuffer(new byte[bufferSize]);
        newCamera.addCallbackBuffer(new byte[bufferSize]);
        return newCamera;
    }

    /** The supported size closest to the requested one. */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        // Distance is |dw| + |dh|, and ties keep the earlier size. For a 1024x768 request,
        // 1280x720 scores 256 + 48 = 304 and 800x600 scores 224 + 168 = 392, so 1280x720 wins. No
        // sizes or an empty list gives null.
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** The supported range whose ends lie closest to the requested rate. */
    private int[] chooseFpsRange(List<int[]> ranges) {
        // The camera lists fps ranges multiplied by 1000, so 30 fps becomes 30000. For that
        // target, the range 15000-30000 scores 15000 and the range 30000-30000 scores 0.
        int desired = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges == null) {
            return null;
        }
        for (int[] range : ranges) {
            int diff = Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** Turns the preview to the display and tells the detector how frames are turned. */
    private void setRotation(Camera camera, Camera.Parameters parameters, Camera.CameraInfo info) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees;
        // Display rotation converted to degrees; any other value counts as 0.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        int angle;
        int displayAngle;
        // The front camera adds the display turn and shows the preview turned the opposite way;
        // the back camera subtracts it. A back sensor at 90 with the display at 90 gives 0. A
        // front sensor at 270 with the display at 0 gives an angle of 270 and a display angle of
        // 90.
        if (info.facing == CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // Frame rotation counts quarter turns (Frame.ROTATION_0 .. ROTATION_270).
        rotation = angle / 90;
        camera.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);
    }

    private void onPreviewFrame(byte[] data, Camera frameCamera) {
        synchronized (cameraLock) {
            // When detection is off or a frame is already with the detector, the buffer goes
            // straight back so the camera can keep filling it.
            if (detectorExecutor == null || !detecting.compareAndSet(false, true)) {
                frameCamera.addCallbackBuffer(data);
                return;
            }
            // ByteBuffer.wrap shares the camera's array without copying it, so the buffer is
            // returned only after the detector has finished with it.
            final Frame frame = new Frame.Builder()
                    .setImageData(ByteBuffer.wrap(data), previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21)
                    .setId(frameId++)
                    .setTimestampMillis(System.currentTimeMillis())
                    .setRotation(rotation)
                    .build();
            detectorExecutor.execute(() -> {
                try {
                    detector.receiveFrame(frame);
                } finally {
                    // Clearing the flag lets the next preview frame start a new detection even if
                    // receiveFrame threw.
                    detecting.set(false);
                    synchronized (cameraLock) {
                        // The buffer is returned only if the camera that filled it is still the
                        // open one; after stop or a restart, it belongs to a released camera.
                        if (camera == frameCamera) {
                            frameCamera.addCallbackBuffer(data);
                        }
                    }
                }
            });
        }
    }
}

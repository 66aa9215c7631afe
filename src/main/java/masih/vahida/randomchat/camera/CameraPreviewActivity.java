/*
 * Streams the camera preview: openCamera configures a camera at its smallest preview size, and
 * onPreviewFrame keeps every (frameInterval + 1)th frame, encodes it as JPEG, emits it with ids
 * from MainActivity, and shows a mirrored, rotated copy in previewView. Each shown frame restarts
 * a one-second timer that otherwise calls MainActivity.showUserVideo(null). releaseCamera frees
 * the camera and resets the counter so that openCamera can start again.
 */
package masih.vahida.randomchat.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import io.socket.client.Socket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import masih.vahida.randomchat.Main.MainActivity;

@SuppressWarnings("deprecation")
public final class CameraPreviewActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * These are defaults until openCamera replaces them with the chosen preview size;
     * onPreviewFrame reads the NV21 buffer with these values, so they must match the camera's
     * actual size.
     */
    private int previewWidth = 176;
    private int previewHeight = 144;
    /**
     * Counts frames since the last kept one: with frameInterval 2, frames 1 and 2 are skipped,
     * frame 3 is encoded, and the counter resets to 0.
     */
    public int frameCounter = 0;
    public SurfaceHolder surfaceHolder;
    public int frameInterval = 2;   // skip interval
    public int jpegQuality = 15;    // JPEG quality (0-100)
    public Camera camera;
    private Activity activity;
    private Socket socket;
    ImageView previewView;
    SurfaceView surfaceView;
    /**
     * Runs once for 1000 ms and does no work on ticks; onPreviewFrame cancels and restarts it, so
     * onFinish fires only after a full second with no kept frame.
     */
    private CountDownTimer frameTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            MainActivity.showUserVideo(null);
        }
    };

    public CameraPreviewActivity(ImageView previewView, Activity activity, Socket socket, SurfaceView surfaceView) {
        this.previewView = previewView;
        this.activity = activity;
        this.socket = socket;
        this.surfaceView = surfaceView;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void openCamera() {
        if (camera == null) {
            try {
                // Failure to open leaves camera null and returns, so a later call will retry.
                // Opens the front camera, or the first one when none faces the front.
                int cameraId = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                // The loop does not stop at a match, so with several front cameras the highest
                // index is chosen.
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                    }
                }
                camera = Camera.open(cameraId);
                Log.e("Camera", "Camera Opened");
            } catch (RuntimeException e) {
                Log.e("Camera", "init_camera: " + e);
                return;
            }

            Camera.Parameters parameters = camera.getParameters();

            List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
            int size = 0;
            // Keeps the entry with the smallest width, starting from 100000 as a bound above
            // expected widths, and the strict comparison keeps the earlier of equal widths.
            // Example: widths 640, 176 and 320 select index 1.
            int current = 100000;
            for (int i = 0; i < mSupportedPreviewSizes.size(); i++) {
                if (mSupportedPreviewSizes.get(i).width < current) {
                    current = mSupportedPreviewSizes.get(i).width;
                    size = i;
                }
            }
            Log.e("Camera", "size=" + mSupportedPreviewSizes.get(size).width + "x" + mSupportedPreviewSizes.get(size).height);
            previewWidth = mSupportedPreviewSizes.get(size).width;
            previewHeight = mSupportedPreviewSizes.get(size).height;

            parameters.setPreviewSize(previewWidth, previewHeight);
            List<int[]> fps = parameters.getSupportedPreviewFpsRange();
            parameters.setPreviewFpsRange(fps.get(0)[0], fps.get(0)[1]);
            // Focus and flash modes are set only when they are listed as supported, since
            // setParameters rejects unsupported values with an exception.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }
            camera.setParameters(parameters);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release; clearing camera lets openCamera open it
            // again, and zeroing the counter restarts the skip cycle.
            camera.stopPreview();
            camera.release();
            camera = null;
            frameCounter = 0;
            Log.e("Camera", "Camera released");
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (++frameCounter > frameInterval) {
            frameCounter = 0;
            // NV21 is the default preview format, and the buffer is read with the dimensions
            // stored by openCamera.
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight, null);

            Rect rect = new Rect(0, 0, previewWidth, previewHeight);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(rect, jpegQuality, baos);

            byte[] jpegData = baos.toByteArray();

            // Frames produced while the socket is disconnected are not emitted.
            if (socket.connected()) {
                socket.emit("ptt-video", MainActivity.userToken, MainActivity.phoneId, MainActivity.partnerId, jpegData);
            }
            // Decodes the JPEG that was emitted rather than the raw frame, so the local preview
            // shows the same compression quality.
            Bitmap originalBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(jpegData));
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);     // Mirror horizontally
            matrix.postRotate(90);           // Rotate 90 degrees
            // The mirror is applied first, then the quarter turn swaps the dimensions, so a
            // 176x144 frame displays as 144x176; the filter flag smooths the resampling.
            Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            previewView.setVisibility(View.VISIBLE);
            previewView.setImageBitmap(rotatedBitmap);
            frameTimer.cancel();
            frameTimer.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}

/*
 * Process-wide holder of one camera: init creates the single instance on its first call and keeps
 * that first context, and getInstance returns null until then. Calls belong in the order
 * openDriver, startPreview, requestPreviewFrame, stopPreview, closeDriver. The camera and
 * previewing checks turn a repeated or out-of-order call into a no-op rather than a failure.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the camera on the preview surface and hands preview frames to the decoder.
 */
public class CameraManager {
	private static CameraManager cameraManager;
	private final Context context;
	private Camera camera;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	public Camera getCamera() {
		return camera;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			// Camera.open returns null on a device without a back-facing camera.
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clearing the one-shot callback first keeps a frame that is still pending from
			// reaching the decoder after the preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	// 请求一帧预览图像
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		// The callback is one-shot: it gets a single frame, so the decoder must ask again for each
		// further frame.
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(callback);
		}
	}
}

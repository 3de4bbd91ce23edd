/*
 * Runs barcode scanning across three threads: the camera delivers a preview frame, a private
 * HandlerThread decodes it, and the outcome comes back to this handler's own looper. The
 * constructor starts that thread, starts the preview and asks for the first frame, and each failed
 * decode asks for the next one, so the loop runs until a decode succeeds or quit runs. frame,
 * width, height and barcode carry data between the threads, and only one frame is outstanding at a
 * time, because a new one is requested only after the last decode fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.miletra.ckd.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Asks the camera for preview frames and decodes each on a worker thread; a failed frame asks for
 * the next one, a decoded one goes back to the activity (what 1 success, 2 failure).
 */
public class DecodeHandler extends Handler implements Camera.PreviewCallback, Runnable, ResultPointCallback {
	final CaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decoder;
	private boolean running = true;
	private byte[] frame;
	private int width;
	private int height;
	private Bitmap barcode;

	public DecodeHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		Hashtable hints = new Hashtable();
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// Makes the reader report candidate points during decoding, and foundPossibleResultPoint
		// forwards them to the viewfinder.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, this);
		reader.setHints(hints);
		decodeThread.start();
		// The looper exists only after start, hence the order; work posted to decoder then runs on
		// decodeThread, not on this handler's thread.
		decoder = new Handler(decodeThread.getLooper());
		// CameraManager must be initialised and its driver opened first; otherwise getInstance is
		// null or the preview start is skipped.
		CameraManager.getInstance().startPreview();
		CameraManager.getInstance().requestPreviewFrame(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Size is read from the camera on each frame, so width and height match the current
		// preview size.
		Camera.Size size = camera.getParameters().getPreviewSize();
		frame = data;
		width = size.width;
		height = size.height;
		decoder.post(this);
	}

	// 在解码线程中解码一帧(YUV的亮度部分)
	@Override
	public void run() {
		// The whole frame is used, from 0,0 at full width and height, not just the viewfinder box;
		// the source reads the first width*height bytes as the luminance plane.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			byte[] luminance = source.getMatrix();
			int[] pixels = new int[width * height];
			for (int i = 0; i < pixels.length; i++) {
				// Each grey byte becomes an opaque grey pixel: & 0xff turns the byte -128 into 128
				// (0x80), 0x80*0x010101 is 0x808080, and OR with 0xff000000 gives 0xff808080.
				pixels[i] = 0xff000000 | (luminance[i] & 0xff) * 0x010101;
			}
			barcode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			barcode.setPixels(pixels, 0, width, 0, 0, width, height);
			// barcode is set before the message is sent, so handleMessage hands over the bitmap of
			// this frame.
			obtainMessage(1, result).sendToTarget();
		} catch (ReaderException e) {
			sendEmptyMessage(2);
		} finally {
			// reset clears the state that decodeWithState keeps between frames, whether or not
			// this frame decoded.
			reader.reset();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// After quit, results already queued are dropped, so neither handleDecode nor a new frame
		// request follows.
		if (!running) {
			return;
		}
		if (msg.what == 1) {
			// A success ends the loop: no further frame is requested here.
			activity.handleDecode((Result) msg.obj, barcode);
		} else if (msg.what == 2) {
			CameraManager.getInstance().requestPreviewFrame(this);
		}
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		activity.getViewfinder().addPossibleResultPoint(point);
	}

	/**
	 * Stopping the preview also clears the one-shot callback; the running flag and the removal of
	 * queued 1 and 2 messages cover results posted before the decode thread ended.
	 */
	public void quit() {
		running = false;
		CameraManager.getInstance().stopPreview();
		decodeThread.quit();
		removeMessages(1);
		removeMessages(2);
	}
}

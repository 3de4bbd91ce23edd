/*
 * Runs a camera barcode scanner built on ZXing types and returns the decoded text to the calling
 * activity. The camera opens through CameraManager only once the preview surface exists. onResume
 * opens it at once if hasSurface is set; otherwise surfaceChanged does. After the driver opens, a
 * DecodeHandler is built, and a decode ends in handleDecode, which marks the result points on the
 * image, shares it, beeps and vibrates, then finishes. onPause quits the handler and closes the
 * camera, so each resume starts fresh. Static accessors expose the camera, its parameters, the
 * torch button and the scanning flag to other classes.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.miletra.ckd.R;
import com.miletra.ckd.zxing.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import unnamed.ActivityTracker;
import unnamed.BeepCompletionListener;
import unnamed.CameraManager;
import unnamed.CaptureClickListener;
import unnamed.DecodeHandler;
import unnamed.SharedResources;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
	private DecodeHandler decodeHandler;
	private ViewfinderView viewfinder;
	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;
	private boolean playBeep;
	private boolean vibrate;
	private MediaPlayer mediaPlayer;
	private ImageButton torchButton;
	private ImageButton backButton;
	private Camera camera;
	private Camera.Parameters cameraParams;
	private Result lastResult;
	/**
	 * Starts true; in this class only the static setter changes it.
	 */
	private boolean scanning = true;

	/**
	 * One listener serves both the back and the torch buttons, as wired in initButtons.
	 */
	private View.OnClickListener clickListener = new CaptureClickListener(this);

	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

    public static Camera.Parameters getCameraParams(CaptureActivity activity) {
        return activity.cameraParams;
    }

    public static Camera getCamera(CaptureActivity activity) {
        return activity.camera;
    }

    public static ImageButton getTorchButton(CaptureActivity activity) {
        return activity.torchButton;
    }

    private static void drawLine(Canvas canvas, Paint paint, ResultPoint start, ResultPoint end) {
        canvas.drawLine(start.getX(), start.getY(), end.getX(), end.getY(), paint);
    }

    /**
     * If openDriver throws an IOException or RuntimeException the method returns quietly, leaving
     * no DecodeHandler and so no decoding until the next attempt. Otherwise the handler is built
     * once and reused until onPause clears it.
     */
    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.getInstance().openDriver(holder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        // decodeFormats and characterSet are only ever null in this class, so the handler receives
        // null for both.
        if(this.decodeHandler == null) {
            this.decodeHandler = new DecodeHandler(this, this.decodeFormats, this.characterSet);
        }

    }

    public static void setCameraParams(CaptureActivity activity, Camera.Parameters params) {
        activity.cameraParams = params;
    }

    public static void setCamera(CaptureActivity activity, Camera camera) {
        activity.camera = camera;
    }

    public static void setScanning(CaptureActivity activity, boolean scanning) {
        activity.scanning = scanning;
    }

    public static boolean isScanning(CaptureActivity activity) {
        return activity.scanning;
    }

    /**
     * Builds the player once: it is skipped when beeps are off or a player already exists, so the
     * player survives pause and resume. An IOException while loading or preparing sets the player
     * to null, which turns beeps off in playBeepAndVibrate.
     */
    private void initBeepSound() {
        if(this.playBeep && this.mediaPlayer == null) {
            // The beep plays on the music stream, so the volume keys adjust it.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.beepListener);
            // The raw resource is read through a file descriptor with an offset and length, since
            // it sits inside the package. The descriptor is closed once setDataSource has taken
            // it.
            AssetFileDescriptor descriptor = this.getResources().openRawResourceFd(R.raw.beep);

            try {
                this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                // Volume is one tenth on both channels, relative to the music stream volume.
                this.mediaPlayer.setVolume(0.1F, 0.1F);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                this.mediaPlayer = null;
            }

        }
    }

    /**
     * Draws onto the barcode bitmap itself, so the bitmap must be mutable. Nothing happens when
     * the result has no points.
     */
    private void drawResultPoints(Result result, Bitmap barcode) {
        ResultPoint[] points = result.getResultPoints();
        if(points != null && points.length > 0) {
            Canvas canvas = new Canvas(barcode);
            Paint paint = new Paint();
            paint.setColor(this.getResources().getColor(R.color.result_image_border));
            paint.setStrokeWidth(3.0F);
            paint.setStyle(Paint.Style.STROKE);
            // The border is inset 2 px on each side; for a 100x80 image it spans (2,2) to (98,78).
            Rect border = new Rect(2, 2, barcode.getWidth() - 2, barcode.getHeight() - 2);
            canvas.drawRect(border, paint);
            paint.setColor(this.getResources().getColor(R.color.result_points));
            // Two points are joined as one line. Four points on UPC-A or EAN-13 are joined as
            // pairs 0-1 and 2-3. Any other count draws each point as a 10 px dot, so three points
            // give three dots.
            if(points.length == 2) {
                paint.setStrokeWidth(4.0F);
                drawLine(canvas, paint, points[0], points[1]);
            } else {
                if(points.length == 4 && (result.getBarcodeFormat().equals(BarcodeFormat.UPC_A) || result.getBarcodeFormat().equals(BarcodeFormat.EAN_13))) {
                    drawLine(canvas, paint, points[0], points[1]);
                    drawLine(canvas, paint, points[2], points[3]);
                } else {
                    paint.setStrokeWidth(10.0F);
                    int length = points.length;

                    for(int i = 0; i < length; ++i) {
                        ResultPoint point = points[i];
                        canvas.drawPoint(point.getX(), point.getY(), paint);
                    }

                }
            }
        }
    }

    private void playBeepAndVibrate() {
        if(this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }

        if(this.vibrate) {
            Vibrator vibrator = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
            // A 200 ms vibration, independent of whether the beep played.
            vibrator.vibrate(200L);
        }
    }

    public Handler getDecodeHandler() {
        return this.decodeHandler;
    }

    public ViewfinderView getViewfinder() {
        return this.viewfinder;
    }

    public void initButtons() {
        this.backButton = (ImageButton)this.findViewById(R.id.capture_back);
        this.torchButton = (ImageButton)this.findViewById(R.id.capture_torch);
        this.backButton.setImageResource(R.drawable.ic_capture_back);
        this.torchButton.setImageResource(R.drawable.ic_capture_torch_off);
        this.backButton.setOnClickListener(this.clickListener);
        this.torchButton.setOnClickListener(this.clickListener);
    }

    /**
     * Stores the image and text in SharedResources, then returns the text under key "result" with
     * RESULT_OK and closes the scanner.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        this.lastResult = result;
        // Points are drawn before the bitmap goes into SharedResources, so the shared image
        // already carries the marks.
        this.drawResultPoints(result, barcode);
        SharedResources.image = barcode;
        SharedResources.label = result.getText();
        this.playBeepAndVibrate();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result.getText());
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        // finish leads to onPause, which quits the DecodeHandler and closes the camera.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.onCreate(this);
        // Keeps the display on while this window is visible, so the preview does not dim during a
        // scan.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.capture);
        // CameraManager is initialised here, before onResume reaches getInstance through
        // initCamera.
        CameraManager.init(this.getApplication());
        this.viewfinder = (ViewfinderView)this.findViewById(R.id.viewfinder_view);
        // No surface yet; surfaceChanged sets this when the preview is ready.
        this.hasSurface = false;
        this.initButtons();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
        // The handler is quit and then nulled, so initCamera builds a new one on the next resume.
        if(this.decodeHandler != null) {
            this.decodeHandler.quit();
            this.decodeHandler = null;
        }

        // Releases the camera on every pause, even if opening it had failed.
        CameraManager.getInstance().closeDriver();

    }

    /**
     * Opens the camera at once if the surface survived the pause; otherwise it waits for
     * surfaceChanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
        SurfaceView surfaceView = (SurfaceView)this.findViewById(R.id.preview_view);
        SurfaceHolder holder = surfaceView.getHolder();
        if(this.hasSurface) {
            this.initCamera(holder);
        } else {
            // Registering the callback defers the camera start to surfaceChanged. PUSH_BUFFERS is
            // the surface type needed for camera preview on older API levels.
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        this.decodeFormats = null;
        this.characterSet = null;
        // The beep choice is recomputed on every resume, so a ringer change made while paused
        // takes effect.
        this.playBeep = true;
        AudioManager audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
        // Silent or vibrate mode turns the beep off.
        if(audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }

        // Must follow the ringer check: with playBeep false, no player is built.
        this.initBeepSound();
        // Vibration is on after every resume, whatever the ringer mode.
        this.vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the first change after the surface appears opens the camera; later size or format
        // changes are ignored.
        if(!this.hasSurface) {
            this.hasSurface = true;
            this.initCamera(holder);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag cleared, the next onResume registers the callback again instead of opening
        // the camera on a surface that is gone.
        this.hasSurface = false;
    }
}

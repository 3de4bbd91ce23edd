/*
 * Handles the scanner's back and torch buttons, reading and writing the camera and its parameters
 * through CaptureActivity's static accessors.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.CaptureActivity;

/**
 * Scanner buttons: back closes it, the torch button switches the flash between torch and off.
 */
public class CaptureClickListener implements View.OnClickListener {
	final CaptureActivity activity;

	public CaptureClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.capture_back:
			activity.finish();
			break;
		case R.id.capture_torch:
			// The camera is fetched again on each press because the manager's camera is null
			// before openDriver and after closeDriver; a null camera makes the press do nothing.
			CaptureActivity.setCamera(activity, CameraManager.getInstance().getCamera());
			Camera camera = CaptureActivity.getCamera(activity);
			if (camera == null) {
				break;
			}
			// Parameters are read fresh so the toggle follows the current flash mode, and they
			// must be written back at the end for the change to take effect.
			CaptureActivity.setCameraParams(activity, camera.getParameters());
			// Any mode other than torch, including auto or a null mode, turns the torch on.
			if (Camera.Parameters.FLASH_MODE_TORCH.equals(CaptureActivity.getCameraParams(activity).getFlashMode())) {
				CaptureActivity.getCameraParams(activity).setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				CaptureActivity.getTorchButton(activity).setImageResource(R.drawable.ic_capture_torch_off);
			} else {
				CaptureActivity.getCameraParams(activity).setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				CaptureActivity.getTorchButton(activity).setImageResource(R.drawable.ic_capture_torch_on);
			}
			camera.setParameters(CaptureActivity.getCameraParams(activity));
			break;
		}
	}
}

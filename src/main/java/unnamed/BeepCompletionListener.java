/*
 * Completion handler for the scanner's beep MediaPlayer; after seekTo(0) the next start plays from
 * the beginning with no new prepare.
 */
package unnamed;

import android.media.MediaPlayer;

import com.miletra.ckd.activity.CaptureActivity;

/**
 * Rewinds the beep so it can play again.
 */
public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity activity;

	public BeepCompletionListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}

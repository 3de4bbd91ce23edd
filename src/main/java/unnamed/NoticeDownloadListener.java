/*
 * Handles downloads requested by a NoticeActivity web view. If external storage is not mounted it
 * shows a short toast. Otherwise it starts a FileDownloadTask for the URL and creates the download
 * directory if it is absent.
 */
package unnamed;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.miletra.ckd.activity.NoticeActivity;

import java.io.File;

public class NoticeDownloadListener implements DownloadListener {
	final NoticeActivity activity;
	
    public NoticeDownloadListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// 没有SDCard
			Toast.makeText(activity.getApplicationContext(), "没有检测到SDCard!",
					Toast.LENGTH_SHORT).show();
		} else {
			// The task starts before the directory is created here; FileDownloadTask also creates
			// the directory on its worker thread before it writes.
			FileDownloadTask task = new FileDownloadTask(activity);
			task.execute(new String[] { url });
			// 创建目录
			File file = new File(HttpRequests.webviewDownloadDir);
			if (!file.exists()) {
				file.mkdirs();
			}

		}
	}

}

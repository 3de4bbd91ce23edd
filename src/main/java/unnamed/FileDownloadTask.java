/*
 * Downloads one URL in the background for NoticeActivity and then opens the saved file.
 * doInBackground takes the first string, builds a file name from the URL's last path segment, and
 * streams the body into HttpRequests.webviewDownloadDir, publishing a percentage after every
 * chunk. Each progress value updates the activity's bar and text directly and is also sent as a
 * message to activity.handler. When the task ends, the file is opened with FileUtils.openFile and
 * the progress views are hidden.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.miletra.ckd.activity.NoticeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

public class FileDownloadTask extends AsyncTask {
	final NoticeActivity activity;
	/**
	 * Set in downloadFile on the worker thread and read again in handleResult, so the post-execute
	 * step depends on the background step having run first.
	 */
	private String fileName;

    public FileDownloadTask(NoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

	protected String downloadFile(String... sUrl) {
		String url = sUrl[0];
		fileName = url.substring(url.lastIndexOf("/") + 1);
		try {
			fileName = URLDecoder.decode(fileName, "UTF-8");
			Log.e("file", fileName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Keeps only the last path component of the decoded name; for example "..%2Fx" decodes to
		// "../x", which this reduces to "x".
		fileName = new File(fileName).getName();
		File sdcardDir = Environment.getExternalStorageDirectory();
		File file = new File(sdcardDir, fileName);
		if (!file.exists()) {
			try {
				File dir = new File(HttpRequests.webviewDownloadDir);
				if (!dir.exists()) {
					dir.mkdirs();

				}
				System.out
						.println("path=" + dir);
				downloadTo(HttpRequests.webviewDownloadDir, url, fileName);
			} catch (IOException e) {
				ActivityTracker.reportException(activity, e);
				e.printStackTrace();
			}
		}
		return fileName;

	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		Log.e("result", result);
		if(result!=null){
        	FileUtils.openFile(HttpRequests.webviewDownloadDir+fileName,NoticeActivity.getContext(activity));
			NoticeActivity.getProgressBar(activity).setVisibility(View.GONE);
			NoticeActivity.getPopupText(activity).setVisibility(View.GONE);
		}
	}

	protected void updateProgress(Integer[] percent) {
		NoticeActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		NoticeActivity.getPopupText(activity).setVisibility(View.VISIBLE);
		NoticeActivity.getProgressBar(activity).setProgress(percent[0]);
		NoticeActivity.getPopupText(activity).setText(percent[0] + "%");
        Message msg = activity.handler.obtainMessage();
        msg.arg1 = percent[0];
        activity.handler.sendMessage(msg);
		super.onProgressUpdate(percent);
	}

	private static boolean isPlainFileName(String name) {
		// Accepts only a non-empty name that is not "." or ".." and has no directory part, so path
		// + file_name names a file directly inside path.
		return name != null && name.length() > 0 && !name.equals(".")
				&& !name.equals("..") && new File(name).getName().equals(name);
	}

	public void downloadTo(String path, String load_url, String file_name)
			throws IOException {
		if (!isPlainFileName(file_name)) {
			throw new IOException("invalid file name: " + file_name);
		}
		URL url = new URL(load_url);
		System.out.println("load_url=" + url);
		URLConnection conn = url.openConnection();
		conn.connect();
		InputStream inputStream = conn.getInputStream();
		long fileLength = conn.getContentLength();
		// An unknown length (getContentLength gives -1) or zero length is rejected here because
		// the percentage below divides by it.
		if (fileLength <= 0) {
			throw new IOException("can't get the file_length!");
		}
		if (inputStream == null) {
			throw new RuntimeException("can't get the file_stream!");
		}
		FileOutputStream fileOutputStream = new FileOutputStream(path
				+ file_name);
		byte[] buffer = new byte[2048];
		System.out.println("buffer=" + buffer);
		int len;
		int total = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			fileOutputStream.write(buffer, 0, len);

			total += len;
			// For example, 3000 of 12000 bytes gives 3000 / 12000f * 100 = 25; dividing by a float
			// avoids the 0 that integer division would give before the end.
			publishProgress(new Integer[] { (int) (total / (float) fileLength * 100) });

		}

		try {
			fileOutputStream.flush();
			fileOutputStream.close();
			inputStream.close();
		} catch (IOException e) {
			// do nothing
		}
	}

	
    @Override
	protected Object doInBackground(Object[] params) {
    	// The raw AsyncTask passes Object arrays, so each override casts to the typed helper; this
    	// works because execute is called with a String[].
    	return downloadFile((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String)result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		updateProgress((Integer[])values);
	}
}

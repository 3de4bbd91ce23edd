/*
 * Downloads a new app package and starts its install. update records the URL and the target file,
 * then shows a dialog whose positive button opens a horizontal progress dialog and starts run on a
 * new thread. run streams the response into the file, moving the progress bar from that thread,
 * and sends 1 or 0 to a handler on the main looper. handleMessage then dismisses the progress
 * dialog and installs only on 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.miletra.ckd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * 软件更新: 询问用户, 下载新版本安装包并显示进度, 下载完成后启动安装
 */
public class UpdateManager implements DialogInterface.OnClickListener, Runnable, Handler.Callback {
	private Context context;
	private ProgressDialog progressDialog;
	private String packageUrl;
	private String savePath;
	/**
	 * Bound to the main looper whatever thread builds this object, so handleMessage and its dialog
	 * work run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper(), this);

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void update(String description, String path, String name) {
		packageUrl = path;
		// For name 2.1 the file is ckd_2.1.apk under ExpressApi.appDir.
		savePath = ExpressApi.appDir + "/ckd_" + name + ".apk";
		// The later button gets a null listener, so it only closes the dialog.
		new AlertDialog.Builder(context).setTitle(R.string.soft_update_title)
				.setMessage(context.getString(R.string.soft_update_info) + "\n" + description)
				.setPositiveButton(R.string.soft_update_updatebtn, this)
				.setNegativeButton(R.string.soft_update_later, null).show();
	}

	// 更新按钮: 显示下载进度并开始下载
	@Override
	public void onClick(DialogInterface dialog, int which) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(R.string.soft_updating);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.show();
		new Thread(this).start();
	}

	// 下载线程
	@Override
	public void run() {
		GetMethod getMethod = HttpRequests.buildGetMethod(null, packageUrl);
		try {
			new HttpClient().executeMethod(getMethod);
			// Only status 200 writes a file; any other status or an exception ends in message 0.
			if (getMethod.getStatusCode() == 200) {
				long total = getMethod.getResponseContentLength();
				// Creates any parent folders the file needs; for folders that already exist this
				// does nothing.
				new File(savePath).getParentFile().mkdirs();
				InputStream in = getMethod.getResponseBodyAsStream();
				FileOutputStream out = new FileOutputStream(savePath);
				byte[] buf = new byte[1024];
				long down = 0;
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
					down += len;
					if (total > 0) {
						// For a 2,048,000 byte package, 512,000 bytes in gives 25; an unknown
						// length is reported as -1, and the bar then stays at 0.
						progressDialog.setProgress((int) (down * 100 / total));
					}
				}
				out.close();
				handler.sendEmptyMessage(1);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs before the return on success too, so the connection is released on every
			// path.
			getMethod.releaseConnection();
		}
		handler.sendEmptyMessage(0);
	}

	// 下载结束: 1 安装, 0 失败
	@Override
	public boolean handleMessage(Message msg) {
		progressDialog.dismiss();
		if (msg.what == 1) {
			FileUtils.installApk(savePath, context);
		}
		// Returning true marks the message handled.
		return true;
	}
}

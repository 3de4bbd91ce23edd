/*
 * Updates the query screen according to the message's what code. Code 6 puts the scan result into
 * the remark input. Codes 1 and 2 close the progress dialog and then open the result page or show
 * a failure dialog. Code 8 shows the notice text in the error view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miletra.ckd.activity.QueryActivity;

public class QueryHandler extends Handler {

	final QueryActivity activity;

	public QueryHandler(QueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other code, including 7 from QueryFetchTask, changes nothing.
		switch (msg.what) {
		//扫描识别成功
		case 6:
			QueryActivity.getRemarkInput(activity).setText(QueryActivity.getScanResult(activity));
			break;
		//查询失败
		case 2:
			QueryActivity.getProgressDialog(activity).dismiss();
			QueryActivity.callShowFailureDialog(activity);
			break;
		//查询成功
		case 1:
			QueryActivity.getProgressDialog(activity).dismiss();
			QueryActivity.callOpenResultPage(activity);
			break;
		//错误提示
		case 8:
			QueryActivity.getErrorText(activity).setVisibility(View.VISIBLE);
			QueryActivity.getErrorText(activity).setText(QueryActivity.getNotice(activity));
			break;
		}
	}
	
}

/*
 * Updates the result screen according to arg1, the field ResultNoticeFetchTask fills. Codes 1 and
 * 2 build a new ResultAdapter over the activity's records and attach it to the list, and 1 also
 * closes the progress dialog. Code 3 closes the dialog and shows a refresh-failure toast. Code 8
 * reveals the notice layout and fills it with the notice text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.miletra.ckd.activity.QueryResultActivity;

public class QueryResultHandler extends Handler {

	final QueryResultActivity activity;

	public QueryResultHandler(QueryResultActivity activity) {
		this.activity = activity;
	}

	//展示查询结果
	@Override
	public void handleMessage(Message msg) {
		switch(msg.arg1) {
		case 1:
			QueryResultActivity.getProgressDialog(activity).dismiss();
			QueryResultActivity.setResultAdapter(activity, new ResultAdapter(activity, QueryResultActivity.getRecords(activity)));
			QueryResultActivity.getResultList(activity).setAdapter(QueryResultActivity.getResultAdapter(activity));
			break;
		case 2:
			QueryResultActivity.setResultAdapter(activity, new ResultAdapter(activity, QueryResultActivity.getRecords(activity)));
			QueryResultActivity.getResultList(activity).setAdapter(QueryResultActivity.getResultAdapter(activity));
			break;
		//刷新失败
		case 3:
			QueryResultActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, "刷新失败", Toast.LENGTH_LONG).show();
			break;
		//错误提示
		case 8:
			// arg1 7 from the notice fetch has no case and is ignored.
			QueryResultActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
			QueryResultActivity.getCopyTextView(activity).setText(QueryResultActivity.getNoticeText(activity));
			break;
		}
	}

}

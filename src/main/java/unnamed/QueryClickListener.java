/*
 * Handles the query screen's buttons and logs an ActivityTracker event for each: opening the
 * notice page, choosing a courier, scanning a barcode, editing a remark in a dialog, and running a
 * query. The remark field is stored on the activity before the dialog opens, because
 * QueryRemarkConfirmListener reads it back through the activity. The query path copies the typed
 * waybill into the activity, then checks courier, waybill and network in that order before calling
 * checkCacheAndQuery.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.CaptureActivity;
import com.miletra.ckd.activity.ChooseCourierActivity;
import com.miletra.ckd.activity.QueryActivity;

public class QueryClickListener implements View.OnClickListener {

	final QueryActivity activity;

	public QueryClickListener(QueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText ed = null;
		switch (v.getId()) {
		case R.id.tv_error:
			ActivityTracker.logEvent(activity,"notice");
			activity.openNotice(QueryActivity.getNoticeUrl(activity));
			break;
		case R.id.corp_button:
			ActivityTracker.logEvent(activity, "Choose Courier");
			Intent intent = new Intent();
			intent.setClass(activity, ChooseCourierActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.scan_button:
			ActivityTracker.logEvent(activity, "zxing");
			Intent openCameraIntent = new Intent(activity,CaptureActivity.class);
			// Request code 0 tags the scan result when it returns to the activity's result
			// callback.
			activity.startActivityForResult(openCameraIntent, 0);
			break;
		case R.id.msg_button:
			ActivityTracker.logEvent(activity, "remark");
			ed = (EditText) activity.getLayoutInflater().inflate(R.layout.edit, null);
			QueryActivity.setRemarkEdit(activity, ed);
			ed.setHint("输入备注内容");
			// While the remark button still shows its default prompt there is no remark to edit;
			// otherwise the saved remark is preloaded into the field.
			if(QueryActivity.getRemarkButton(activity).getText().toString().equals("点此添加备注")) {
				ed.setHint("输入备注内容");
			} else {
				ed.setText(QueryActivity.getMark(activity));
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("编辑备注").setIcon(android.R.drawable.ic_dialog_info).setView(ed);
			builder.setNegativeButton("取消", new QueryRemarkCancelListener(this));
			builder.setPositiveButton("确定", new QueryRemarkConfirmListener(this));
			builder.show();
			break;
		case R.id.query_button:
			ActivityTracker.beginEvent(activity,"query");
			QueryActivity.setWaybillNo(activity, QueryActivity.getWaybillInput(activity).getText().toString());
			if (QueryActivity.getCorpName(activity).equals("选择快递公司") || QueryActivity.getCorpName(activity) == null) {
				Toast.makeText(activity, "请选择快递公司", Toast.LENGTH_LONG).show();
			} else if (QueryActivity.getWaybillNo(activity).equals("") || QueryActivity.getWaybillNo(activity) == null) {
				Toast.makeText(activity, "请输入快递单号或扫描运单条码", Toast.LENGTH_LONG).show();
			} else {
				if (activity.isNetworkAvailable()) {
					activity.checkCacheAndQuery();
					// The timing event begun for the query is ended only on this path, after the
					// query has been started.
					ActivityTracker.endEvent(activity, "query");
				} else {
					Toast.makeText(activity, "无法连接互联网，请检查网络设置", Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

}

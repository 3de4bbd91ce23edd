/*
 * Handles the result screen's buttons. Back finishes the screen and refresh calls loadAndQuery.
 * Copy opens a dialog whose editable field is prefilled with the summary followed by the
 * activity's resultBuffer. Share starts SendActivity with the summary, the buffer text, the corp
 * code and the waybill number as extras.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.QueryResultActivity;
import com.miletra.ckd.activity.SendActivity;

public class ResultClickListener implements View.OnClickListener {

	final QueryResultActivity activity;

	public ResultClickListener(QueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText editText = null;
		Intent sendIntent = null;
		switch (v.getId()) {
		case R.id.pinyin_button:
			ActivityTracker.logEvent(activity,"back");
			activity.finish();	
			break;
		case R.id.refresh_button:
			ActivityTracker.logEvent(activity,"fresh");
			activity.loadAndQuery();
			break;
		case R.id.copy_button:
			editText = (EditText) activity.getLayoutInflater().inflate(R.layout.search, null);
			QueryResultActivity.setSearchInput(activity, editText);
			// String concatenation calls resultBuffer's toString, so the summary runs straight
			// into the buffer text with no separator.
			editText.setText(QueryResultActivity.getSummary(activity) + activity.resultBuffer);
			new AlertDialog.Builder(activity).setTitle("复制的内容如下")
					.setView(editText)
					.setNegativeButton("取消", new ResultRemarkCancelListener(this))
					.setPositiveButton("确定", new ResultCopyConfirmListener(this))
					.show();
			break;
		case R.id.share_button:
			sendIntent = new Intent();  
            sendIntent.setClass(activity, SendActivity.class);  
            // SendActivity receives these four string extras under the keys title, copy, corpcode
            // and waybill; renaming a key here breaks the lookup unless the same key is used where
            // it is read.
            sendIntent.putExtra("title", QueryResultActivity.getSummary(activity));  
            sendIntent.putExtra("copy", activity.resultBuffer.toString());  
            sendIntent.putExtra("corpcode", QueryResultActivity.getCorpCode(activity));  
            sendIntent.putExtra("waybill", QueryResultActivity.getWaybillNo(activity));
            activity.startActivity(sendIntent);
			break;
		}
	}
	
}

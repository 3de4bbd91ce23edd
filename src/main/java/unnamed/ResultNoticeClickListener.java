/*
 * Opens NoticeActivity from the result screen, passing the notice url and text as the extras url
 * and txt.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.miletra.ckd.activity.NoticeActivity;
import com.miletra.ckd.activity.QueryResultActivity;

public class ResultNoticeClickListener implements View.OnClickListener {

	final QueryResultActivity activity;

	public ResultNoticeClickListener(QueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Before a url is stored, for example because ResultNoticeFetchTask has not finished or
		// its fetch returned null, a click does nothing.
		if(QueryResultActivity.getNoticeUrl(activity)!=null){
			Intent intent = new Intent();
			intent.putExtra("url", QueryResultActivity.getNoticeUrl(activity));
			intent.putExtra("txt", QueryResultActivity.getNoticeText(activity));
			intent.setClass(activity, NoticeActivity.class);
			activity.startActivity(intent);
		}
	}

}

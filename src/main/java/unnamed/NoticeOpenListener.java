/*
 * When clicked, opens NoticeActivity for the current notice, passing the notice url as "url" and
 * the notice text as "txt". While the activity's notice url is null, a click does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.miletra.ckd.activity.HistoryActivity;
import com.miletra.ckd.activity.NoticeActivity;

public class NoticeOpenListener implements View.OnClickListener {
    final HistoryActivity activity;

public NoticeOpenListener(HistoryActivity activity) {
        this.activity = activity;
    }

public void onClick(View v) {
        if( HistoryActivity.getNoticeUrl(activity) != null ) {
            Intent i = new Intent();
            i.putExtra("url", HistoryActivity.getNoticeUrl(activity));
            i.putExtra("txt", HistoryActivity.getQueryMessage(activity));
            i.setClass(activity, NoticeActivity.class);
            activity.startActivity(i);
        }
    }
}

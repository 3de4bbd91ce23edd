/*
 * Routes taps on the More menu by position and logs an ActivityTracker event for each: 0 opens
 * AppRecommend, 1 opens FeedbackActivity, 2 checks for an update, and 3 opens AboutActivity.
 * Positions must match the order of the menu's items, and any other position does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.miletra.ckd.activity.AboutActivity;
import com.miletra.ckd.activity.AppRecommend;
import com.miletra.ckd.activity.FeedbackActivity;
import com.miletra.ckd.activity.MoreActivity;

public class MoreMenuClickListener implements OnItemClickListener{
	final MoreActivity activity;
	
	public MoreMenuClickListener(MoreActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	if(position==0){
    		ActivityTracker.logEvent(activity,"AppRecommend");
    		Intent intent = new Intent();
    		intent.setClass(activity,AppRecommend.class);
    		activity.startActivity(intent);
    	}else if(position==1){
            ActivityTracker.logEvent(activity,"Feedback");
    		Intent intent = new Intent();
    		intent.setClass(activity,FeedbackActivity.class);
    		activity.startActivity(intent);
    	}else if(position==2){
            ActivityTracker.logEvent(activity,"Check Update");
    		// The update check runs only when the activity reports a network. Otherwise a long
    		// toast asks the user to check network settings, and the tracker event has already
    		// been logged either way.
    		if(activity.isNetworkAvailable()){
  	    	activity.checkForUpdate();	
  	    	  }else{
  	    	  	Toast.makeText(activity,"无法连接互联网，请检查网络设置",Toast.LENGTH_LONG).show();	
  	    	  }
    	}else if(position==3){
            ActivityTracker.logEvent(activity,"About Us");
    	 	Intent intent = new Intent();
    		intent.setClass(activity,AboutActivity.class);
    		activity.startActivity(intent);
    	}
    	
    }
}

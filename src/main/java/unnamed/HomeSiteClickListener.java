/*
 * Maps a tap on one of eight home-screen site shortcuts to a fixed URL and opens it in
 * NoticeActivity through the "url" extra. It then finishes Home, so going back does not return to
 * it. Cases 0 to 7 each repeat the same steps with a different address, and any other position
 * does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.miletra.ckd.activity.Home;
import com.miletra.ckd.activity.NoticeActivity;

public class HomeSiteClickListener implements OnItemClickListener {
	final Home home;

    public HomeSiteClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions must match the order of items in the view this listener is attached to. Adding
        // a shortcut there also needs a new case here, because position 8 and above match no case.
        switch (position){
        case 0:
        	// setClass with the application context names the target activity explicitly, so no
        	// intent filter is involved in resolving it.
        	Intent intent0 = new Intent();
            intent0.putExtra("url", "http://www.baidu.com");
            intent0.setClass(home.getApplicationContext(), NoticeActivity.class);
            home.startActivity(intent0);
            // finish runs after startActivity, so Home closes only once the next screen has been
            // requested.
            home.finish();

			break;
        case 1:
        	Intent intent1 = new Intent();
            intent1.putExtra("url", "http://www.sina.com.cn/");
            intent1.setClass(home.getApplicationContext(), NoticeActivity.class);
            home.startActivity(intent1);
            home.finish();
			break;
            
        case 2:
    		Intent intent2 = new Intent();
            intent2.putExtra("url", "http://www.sohu.com/");
            intent2.setClass(home.getApplicationContext(), NoticeActivity.class);
            home.startActivity(intent2);
            home.finish();
			break;
            
            
        case 3:
			Intent intent3 = new Intent();
            intent3.putExtra("url", "http://www.qq.com");
            intent3.setClass(home.getApplicationContext(), NoticeActivity.class);
            home.startActivity(intent3);
            home.finish();
			break;
            
        case 4:
			Intent intent4 = new Intent();
            intent4.putExtra("url", "http://www.ifeng.com/");
            intent4.setClass(home.getApplicationContext(), NoticeActivity.class);
            home.startActivity(intent4);
            home.finish();
			break;
            
           
        case 5:
        	Intent intent5 = new Intent();
            intent5.putExtra("url", "http://www.youku.com/");
            intent5.setClass(home.getApplicationContext(), NoticeActivity.class);
            home.startActivity(intent5);
            home.finish();
			break; 
			
			
        case 6:
        	Intent intent6 = new Intent();
            intent6.putExtra("url", "http://www.taobao.com");
            intent6.setClass(home.getApplicationContext(), NoticeActivity.class);
            home.startActivity(intent6);
            home.finish();
			break;
			
        case 7:
        	Intent intent7 = new Intent();
            intent7.putExtra("url", "http://www.google.com.hk/");
            intent7.setClass(home.getApplicationContext(), NoticeActivity.class);
        	home.startActivity(intent7);
            home.finish();
			break;
		}

    }

}

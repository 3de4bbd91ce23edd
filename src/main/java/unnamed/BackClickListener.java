/*
 * Closes the courier-choosing screen when the view with the courier_back id is clicked. Clicks
 * from any other view id are ignored.
 */
package unnamed;

import android.view.View;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.ChooseCourierActivity;

public class BackClickListener implements View.OnClickListener {
    final ChooseCourierActivity activity;
    public BackClickListener(ChooseCourierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	switch(v.getId()) {
    	case  R.id.courier_back:
                activity.finish();
            break;
    	}
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;

import com.miletra.ckd.activity.Home;
import com.miletra.ckd.activity.NoticeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeSearchClickListener implements OnClickListener {
	final Home home;
	
	public HomeSearchClickListener(Home home) {
		this.home = home;
	}

    @Override
    public void onClick(View v) {
			   
				String inputUrl = Home.getSearchInput(home).getText().toString();
				Pattern p = Pattern.compile("^[http://www.|www.][\\S]+\\.(com|org|net|mil|edu|COM|ORG|NET|MIL|EDU)$"); 
				Matcher m = p.matcher(inputUrl);
				if (!inputUrl.equals("")) {
							
            	  // Linkify.addLinks returns true when at least one web URL is found anywhere in
            	  // the text, and it also adds link spans to the field's text.
            	  if(Linkify.addLinks(Home.getSearchInput(home).getText(), Linkify.WEB_URLS)){	
	            		if(!inputUrl.contains("http://") && !inputUrl.contains("https://")){
	            			  Intent intent = new Intent();
	                          intent.putExtra("url", "http://" + inputUrl);
	                          intent.setClass(home.getApplicationContext(), NoticeActivity.class);
	                          home.startActivity(intent);
	            			}else{
	            				Intent intent = new Intent();
	                            intent.putExtra("url",inputUrl);
	                            intent.setClass(home.getApplicationContext(), NoticeActivity.class);
	                            home.startActivity(intent);
	            			}
          	        }else{
          	        	// For example, the input "a b" is encoded as "a%20b" before being
          	        	// appended.
          	        	String s =Home.getSearchUrl()+Uri.encode(inputUrl);
			                    Intent intent = new Intent();
			                    intent.putExtra("url", s);
					            intent.setClass(home.getApplicationContext(), NoticeActivity.class);
							    home.startActivity(intent);
          	          	}
	                
	                }
       }
}

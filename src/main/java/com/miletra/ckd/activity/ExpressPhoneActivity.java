/*
 * Shows courier companies in a list with a lettered side bar, plus a floating text window over the
 * screen. onCreate binds the views, adds the floating hint window and, only when a network is
 * active, shows a progress dialog and starts a thread running ExpressPhoneWaitRunnable.
 * loadExpresses fills expressList and posts a message to the ExpressPhoneHandler, and showResults
 * binds that list to the ListView. The public static accessors give the helper classes built with
 * this activity (handler, runnable, listeners) a way to reach its private fields and methods.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.utils.MyApplication;
import com.miletra.ckd.utils.SideBar1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import unnamed.ExpressApi;
import unnamed.ExpressPhoneHandler;
import unnamed.ExpressPhoneWaitRunnable;
import unnamed.PhoneItemClickListener;
import unnamed.PhoneListAdapter;
import unnamed.PhoneLetterListener;
import unnamed.ActivityTracker;
import unnamed.CorpNameComparator;

public class ExpressPhoneActivity extends Activity{
	private SharedPreferences preferences;
	private long lastBackTime;
	private ListView listView;
	private BaseAdapter adapter;
	private TextView floatingHint;
	private ImageView phoneIcon;
	private ImageView callIcon;
	private TextView hintView;
	private String[] letters;
	private String selectedCorpName;
    private ProgressDialog progressDialog = null;
    private SideBar1 sideBar;
    private WindowManager windowManager;
    /**
     * Only ever read or replaced through getExpressMap and setExpressMap; nothing in this class
     * fills it.
     */
    private HashMap expressMap;
    /**
     * Written by loadExpresses and read by showResults. When loadExpresses runs on the worker
     * thread, the handler message is what orders the write before the read.
     */
    private ArrayList expressList;
    private String selectedTel;
    /**
     * Built while the activity object is constructed; loadExpresses posts its completion message
     * here.
     */
    private Handler handler = new ExpressPhoneHandler(this);

    /**
     * Each static accessor below only reads, writes or calls the named member of the given
     * activity, with no checks, so callers must pass a live instance.
     */
    public static ProgressDialog getProgressDialog(ExpressPhoneActivity activity) {
        return activity.progressDialog;
    }

    public static void callLoadExpresses(ExpressPhoneActivity activity) {
        activity.loadExpresses();
    }

    public static void callShowResults(ExpressPhoneActivity activity) {
        activity.showResults();
    }

    public static String getSelectedCorpName(ExpressPhoneActivity activity) {
        return activity.selectedCorpName;
    }

    public static void setSelectedCorpName(ExpressPhoneActivity activity, String selectedCorpName) {
        activity.selectedCorpName = selectedCorpName;
    }

    public static String getSelectedTel(ExpressPhoneActivity activity) {
        return activity.selectedTel;
    }

    public static void setSelectedTel(ExpressPhoneActivity activity, String selectedTel) {
        activity.selectedTel = selectedTel;
    }

    public static ArrayList getExpressList(ExpressPhoneActivity activity) {
        return activity.expressList;
    }

    public static TextView getFloatingHint(ExpressPhoneActivity activity) {
        return activity.floatingHint;
    }

    public static HashMap getExpressMap(ExpressPhoneActivity activity) {
        return activity.expressMap;
    }

    public static void setExpressMap(ExpressPhoneActivity activity, HashMap expressMap) {
        activity.expressMap = expressMap;
    }

    public static ListView getListView(ExpressPhoneActivity activity) {
        return activity.listView;
    }

    public static String[] getLetters(ExpressPhoneActivity activity) {
        return activity.letters;
    }

    public static void setLetters(ExpressPhoneActivity activity, String[] letters) {
        activity.letters = letters;
    }
    
    
	/**
	 * Adds a separate application window on top of the activity that holds an inflated TextView,
	 * hidden at first. FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE let key and touch input pass
	 * through to the activity underneath. onDestroy removes this view, so it is added once per
	 * onCreate.
	 */
	public void showFloatingHint() {

		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflated with no parent, so the window gets its size and type from the LayoutParams
		// below rather than from the layout's root attributes.
		floatingHint = (TextView) inflater.inflate(com.miletra.ckd.R.layout.fangki, null);

		floatingHint.setVisibility(View.INVISIBLE);
		LayoutParams lp = new WindowManager.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
				LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(floatingHint, lp);

	}
	
	/**
	 * Builds an index string: each char above 128 becomes the upper-case first letter of its first
	 * toneless pinyin reading, and every other char is copied. For example, a character whose
	 * first reading is "zhong" followed by 'A' gives "ZA". Code 128 itself counts as "other"
	 * because the test is strictly greater.
	 */
	public static String toPinyin(String str) {
		char[] cs = str.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		String pinyin = "";
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] > 128) {// 是否是汉字
				try {
					String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(cs[i], format);
					// Only the first reading of a character with several readings is used. A char
					// pinyin4j has no reading for, such as a full-width symbol, is kept unchanged.
					pinyin += pinyins == null || pinyins.length == 0 ? cs[i] : pinyins[0].charAt(0);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyin += cs[i];
			}
		}
		return pinyin;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTracker.onCreate(this);

        setContentView(R.layout.activity_searchexpress);
        MyApplication.getInstance().addActivity(this);
        
        initViews();
        
        showFloatingHint();

		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);//这里获取到系统的服务，并转化为ConnectivityManager
		NetworkInfo info = cm.getActiveNetworkInfo();
		// When no network is active, no loading thread is started and no dialog is shown; only the
		// toast tells the user.
		if(info != null && info.isAvailable()) {
			// Kept in a field so that code outside the activity can reach it through
			// getProgressDialog. Tapping outside the dialog cancels it.
			progressDialog = ProgressDialog.show(this, "", "正在加载数据，请稍候！");
	        progressDialog.setCanceledOnTouchOutside(true);
	        new Thread(new ExpressPhoneWaitRunnable(this)).start();
		} else {
			Toast.makeText(this, "无法连接互联网，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		
    }
    
    /**
     * Fetches the company list through ExpressApi and sorts it with CorpNameComparator. Any
     * exception is logged and not rethrown, so the completion message below is sent whether or not
     * the fetch succeeded.
     */
    private void loadExpresses(){
    	try {
			ExpressApi api = new ExpressApi();
			expressList = api.fetchCorpList();
			Collections.sort(expressList, new CorpNameComparator());
			if(expressList == null){
				expressList = new ArrayList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	Message msgFinished=new Message();
		// The message carries only this what code and no data; the receiver reads the result from
		// expressList.
		msgFinished.what=123;
		handler.sendMessage(msgFinished);
    }
    
    /**
     * Changes views, so it has to run on the UI thread. An empty list leaves the ListView without
     * a new adapter, but the item click listener is attached in either case.
     */
    private void showResults() {
    	phoneIcon.setVisibility(View.VISIBLE);
    	callIcon.setVisibility(View.VISIBLE);
    	
    	hintView.setText("提示：点击快递电话即可拨打");
		
		if(expressList.size()>0){
			bindAdapter(expressList);
		}
		
		listView.setOnItemClickListener(new PhoneItemClickListener(this));
    }
    
    /**
     * Replaces any earlier adapter with a fresh one over the given list.
     */
    private void bindAdapter(List express) {
		adapter = new PhoneListAdapter(this, this,express);
		listView.setAdapter(adapter);
	}
    
    /**
     * Depends on setContentView having run first, because every lookup here goes through
     * findViewById on that layout.
     */
    public void initViews() {
    	listView = (ListView) findViewById(R.id.list1);
    	sideBar = (SideBar1) findViewById(R.id.sidebar);
    	sideBar.setListener(new PhoneLetterListener(this));
		hintView = (TextView) findViewById(R.id.fast_phone_note);
		phoneIcon=(ImageView)findViewById(R.id.img_fast_phone);
		callIcon=(ImageView)findViewById(R.id.call_btn);
	}

    
    @Override
    protected void onDestroy() {
        // Removes the window added in showFloatingHint. Without this the view would stay attached
        // to the window manager after the activity is gone.
        windowManager.removeView(floatingHint);
        finish();
        super.onDestroy();
    };
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back press twice to leave. A press more than 2000 ms after the last counted one clears
		// the "itcast" preferences, shows a toast and restarts the timer; a press within 2000 ms
		// finishes. Example: lastBackTime 0 and a press at 10000 gives a gap of 10000, so toast; a
		// press at 11500 gives a gap of 1500, so finish. Uses preferences, which is first assigned
		// in onResume.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				
				Toast.makeText(this, "再按一次退出查快递", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
			}
			
			// Returns true for both branches, which consumes the key so the default back handling
			// never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
        // Fetched again on every resume, so onKeyDown always uses the current handle.
        preferences = getSharedPreferences("itcast", Context.MODE_PRIVATE);
    }
}

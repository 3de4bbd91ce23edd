/*
 * Lets the user pick an express courier from a list that puts saved favourites first, followed by
 * every courier ExpressApi returns. The lists live in static fields, so they persist across
 * instances of this screen and are created only once in onCreate. fetchCouriers checks the
 * network, shows a progress dialog and runs CourierStatusRunnable on a new thread. The static
 * hasCouriers fills the lists from ExpressApi and ChooseDao, but only while nothing is displayed
 * yet. showCouriers installs the adapter and click listener, and refreshList rebuilds the list
 * from the database without fetching again. A letter side bar and a floating letter overlay go
 * with the list.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.bean.Choose;
import com.miletra.ckd.utils.MyApplication;
import com.miletra.ckd.utils.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import unnamed.ActivityTracker;
import unnamed.BackClickListener;
import unnamed.CorpNameComparator;
import unnamed.CourierHandler;
import unnamed.CourierItemClickListener;
import unnamed.CourierLetterListener;
import unnamed.CourierListAdapter;
import unnamed.CourierStatusRunnable;
import unnamed.CourierViewHolder;
import unnamed.ChooseDao;
import unnamed.ExpressApi;

public class ChooseCourierActivity extends Activity {

	public String currentKeyword;
	Choose defaultCourier ;
	public String selectedCode;

	/**
	 * Full courier list from ExpressApi. It is static, so it outlives this activity and is shared
	 * by every instance.
	 */
	private static ArrayList allCouriers;

	private TextView hintText;

	private ProgressDialog progressDialog = null;
	private CourierListAdapter adapter;
	public CourierViewHolder courierHolder = null;

	private TextView letterOverlay;
	private ListView courierList;
	private ImageButton backButton;

	private SideBar sideBar;

	public ChooseDao courierDb;
    /**
     * Favourites read from the database, sorted by name.
     */
    private static ArrayList subscribedCouriers;
	/**
	 * What the list shows: favourites first, then all couriers. A non-empty list means loading has
	 * already happened.
	 */
	private static ArrayList displayedCouriers;

	private String letters[];

	private WindowManager windowManager;
	private Handler handler;
	private Button confirmButton;
	private ImageView leftShadow;
	private ImageView rightShadow;
	private Button cancelButton;
	/**
	 * Set to an empty map in initViews; setNameIndex can replace it.
	 */
	private HashMap nameIndex;

	{
		// These run at construction, before onCreate, so ChooseDao receives the activity before
		// any layout is set.
		defaultCourier = new Choose();
		courierDb = new ChooseDao(this);
		handler = new CourierHandler(this);
	}

    public static ProgressDialog getProgressDialog(ChooseCourierActivity activity) {
        return activity.progressDialog;
    }

    public static Handler getHandler(ChooseCourierActivity activity) {
        return activity.handler;
    }

    public static ListView getCourierList(ChooseCourierActivity activity) {
        return activity.courierList;
    }

    public static TextView getLetterOverlay(ChooseCourierActivity activity) {
        return activity.letterOverlay;
    }

    // Builds a string of the uppercase pinyin initials of the Chinese characters; other characters are kept
    public static String toPinyinInitials(String text) {
        char[] chars = text.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String initials = "";

        for (int i = 0; i < chars.length; i++) {
            // Characters above code 128 go through pinyin4j, which may list several readings; only
            // the first letter of the first reading is kept, so "快递" becomes "KD". If there is no
            // reading, the character itself is kept, and a format exception appends nothing. Lower
            // codes are copied unchanged, so "ems" stays lowercase.
            if(chars[i] > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    initials += pinyins == null || pinyins.length == 0 ? chars[i] : pinyins[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                initials += chars[i];
            }
        }

        return initials;
    }

    public static ArrayList getDisplayedCouriers() {
        return displayedCouriers;
    }

    public static HashMap getNameIndex(ChooseCourierActivity activity) {
        return activity.nameIndex;
    }

    public static void refreshList(ChooseCourierActivity activity) {
        activity.refreshCouriers();
    }

    public static void setNameIndex(ChooseCourierActivity activity, HashMap nameIndex) {
        activity.nameIndex = nameIndex;
    }

    public static void setLetters(ChooseCourierActivity activity, String[] letters) {
        activity.letters = letters;
    }

    private void setupAdapter(List couriers, int mode) {
        this.adapter = new CourierListAdapter(this, this, couriers, mode);
        this.courierList.setAdapter(this.adapter);
    }

    private boolean loadCouriers() {
        // Loading runs only while the displayed list is empty, so repeated calls reuse the earlier
        // result.
        if(this.displayedCouriers.size() == 0) {
            ExpressApi api = new ExpressApi();
            // allCouriers is replaced by the fetched list and then sorted with CorpNameComparator.
            allCouriers = api.fetchCorpList();
            CorpNameComparator comparator = new CorpNameComparator();
            Collections.sort(allCouriers, comparator);
            this.displayedCouriers.clear();
            this.subscribedCouriers = this.buildSubscribedList();
            comparator = new CorpNameComparator();
            Collections.sort(this.subscribedCouriers, comparator);
            // If there are favourites, they go first, and matching entries in the full list get
            // flag "true", matched by corpName. A favourite therefore appears twice: favourites
            // {A} and all {A, B} give [A, A flagged, B].
            if(this.subscribedCouriers.size() > 0) {
                this.displayedCouriers.addAll(this.subscribedCouriers);
                Iterator allIterator = allCouriers.iterator();

                // Mark every courier that is also in the subscribed list
                while(allIterator.hasNext()) {
                    Map courier = (Map)allIterator.next();
                    Iterator subscribedIterator = this.subscribedCouriers.iterator();

                    while(subscribedIterator.hasNext()) {
                        Map subscribed = (Map)subscribedIterator.next();
                        if(((String)courier.get("corpName")).equals(subscribed.get("corpName"))) {
                            courier.put("flag", "true");
                        }
                    }
                }
            }

            this.displayedCouriers.addAll(allCouriers);
        }

        // True when at least one courier is available to show.
        return this.displayedCouriers.size() > 0;
    }

    public static boolean hasCouriers(ChooseCourierActivity activity) {
        return activity.loadCouriers();
    }

    public static String[] getLetters(ChooseCourierActivity activity) {
        return activity.letters;
    }

    /**
     * Each saved Choose row becomes a map with corpName, corpCode and flag "true", which are the
     * keys the matching loop in loadCouriers reads.
     */
    private ArrayList buildSubscribedList() {
        ArrayList list = new ArrayList();

        for(Iterator iterator = this.courierDb.queryAll().iterator(); iterator.hasNext(); ) {
            HashMap courierData = new HashMap();
            Choose choose = (Choose)iterator.next();
            String corpName = choose.getCorpName();
            String corpCode = choose.getCorpCode();
            courierData.put("corpName", corpName);
            courierData.put("corpCode", corpCode);
            courierData.put("flag", "true");
            list.add(courierData);
        }

        return list;
    }

    private void createLetterOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        this.letterOverlay = (TextView)inflater.inflate(R.layout.courier_position, null);
        // Starts hidden; it only appears once something else makes it visible.
        this.letterOverlay.setVisibility(View.INVISIBLE);
        // The overlay is its own application window, sized to its text. It is neither focusable
        // nor touchable, so key and touch input still reach the list beneath it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        this.windowManager = (WindowManager)this.getSystemService(WINDOW_SERVICE);
        this.windowManager.addView(this.letterOverlay, params);
    }

	/**
	 * Rebuilds the list from the database without fetching again. allCouriers and its flag values
	 * are reused as they are, then the list is shown.
	 */
	private void refreshCouriers() {
		displayedCouriers.clear();
		subscribedCouriers = buildSubscribedList();
		CorpNameComparator comparator = new CorpNameComparator();
		Collections.sort(subscribedCouriers, comparator);
		if (subscribedCouriers.size() > 0) {
			displayedCouriers.addAll(subscribedCouriers);
		}
		displayedCouriers.addAll(allCouriers);
		showCouriers();
	}

	public void initViews() {
		hintText = (TextView) findViewById(R.id.hinttext);
		courierList = (ListView) findViewById(R.id.courierlist);
		backButton = (ImageButton) findViewById(R.id.courier_back);
		confirmButton = (Button) findViewById(R.id.courier_confirm);
		cancelButton = (Button) findViewById(R.id.courier_cancel);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		leftShadow = (ImageView) findViewById(R.id.left_shadow);
		rightShadow = (ImageView) findViewById(R.id.right_shadow);
		confirmButton.setText(R.string.cw_wifi_connect);
		backButton.setImageResource(R.drawable.ic_nav_back);
		// All three buttons get separate BackClickListener instances of the same type.
		backButton.setOnClickListener(new BackClickListener(this));
		confirmButton.setOnClickListener(new BackClickListener(this));
		cancelButton.setOnClickListener(new BackClickListener(this));
		sideBar.setListener(new CourierLetterListener(this));
		// A fresh, empty index is made for each instance.
		nameIndex = new HashMap();

	}

	public void fetchCouriers() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Service.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network, a long toast appears, no dialog is shown and the list stays
		// unloaded.
		if (networkInfo != null && networkInfo.isAvailable()) {
			// The dialog is kept in a field for getProgressDialog. Touching outside dismisses it,
			// but the thread keeps running.
			progressDialog = ProgressDialog.show(this, "", "正在加载数据，请稍候！");
			progressDialog.setCanceledOnTouchOutside(true);

			new Thread(new CourierStatusRunnable(this)).start();
		} else {
			Toast.makeText(this, "无法连接互联网，请检查网络设置", Toast.LENGTH_LONG).show();
		}
	}

	public void showCouriers() {
		leftShadow.setVisibility(View.VISIBLE);
		rightShadow.setVisibility(View.VISIBLE);
		// The count comes from allCouriers.size(), so favourites repeated at the top are not
		// counted twice.
		hintText.setText("提示：" + "手机版目前暂支持以下" + String.valueOf(allCouriers.size())
				+ "个快递。" + "黄色星标为自定义收藏的快递，将优先显示在最前面。");

		// A new adapter in mode 1 is built only for a non-empty list. notifyDataSetChanged below
		// therefore needs an adapter from this call or an earlier one.
		if (displayedCouriers.size() > 0) {
			setupAdapter(displayedCouriers, 1);
		}

		adapter.notifyDataSetChanged();
		// The item click listener is set again on every call.
		courierList.setOnItemClickListener(new CourierItemClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The shared lists are created only the first time. Later instances reuse the filled
		// lists, so loadCouriers skips reloading.
		if (subscribedCouriers == null) {
			subscribedCouriers = new ArrayList();
		}

		if (allCouriers == null) {
			allCouriers = new ArrayList();
		}
		if (displayedCouriers == null) {
			displayedCouriers = new ArrayList();
		}
		ActivityTracker.onCreate(this);
		setContentView(R.layout.courier_selector);
		// Views are bound before the overlay is added and before fetchCouriers starts the
		// background work.
		initViews();
		// The overlay is added to the WindowManager here and removed in onDestroy.
		createLetterOverlay();
		// Registers this screen in the application's activity list.
		MyApplication.getInstance().addActivity(this);
		fetchCouriers();
	}

	@Override
	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.windowManager.removeView(this.letterOverlay);
	}
}
